/*
 * Enables the plug-in with the classpath config.yml changed from Language 2 to Language 1. It
 * checks that the console and player answers checked in GiveTest now come in Portuguese, while the
 * box names and the color codes stay the same.
 */
package me.lormelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The same answers as GiveTest, in Portuguese: an edited config.yml with Language 1. */
class PortugueseTest {
  @TempDir
  static Path folder;

  @Test
  void languageOneAnswersInPortuguese() throws Exception {
    String config = new String(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())), "UTF-8");
    // The swap works only if the classpath file holds the exact text "Language: 2".
    Host host = new Host(folder, "config.yml", config.replace("Language: 2", "Language: 1"));
    host.server.join("Steve");
    host.printed();
    String usage = "§5/DMistery §fgive §6<player> <advanced/basic> <quantidade>";
    assertTrue(host.run("dmistery").contains("[console] " + usage + "\n"));
    assertTrue(host.run("dmistery give").startsWith("[console] " + usage + "\n"));
    assertEquals("[console] §cEste player nao existe!\n", host.run("dmistery give Nobody basic 1"));
    assertEquals("[console] §aVoce enviou uma §6Basic Box§a, para o player §fSteve\n[Steve] §aVoce recebeu uma §6Basic Box\n"
        + "[Steve] sound LEVEL_UP\n", host.run("dmistery give Steve basic 1"));
    // Steve holds no permissions, yet the help is shown to him; only give is denied.
    assertTrue(host.run("as Steve dmistery").contains("[Steve] §5/ForceOpenB §f- Forca a abertura de uma caixa basica!\n"));
    assertEquals("[Steve] §cVoce nao tem permissao!\n", host.run("as Steve dmistery give Steve basic 1"));
  }
}
