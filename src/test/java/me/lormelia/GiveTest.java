/*
 * Sends /dmistery from the console and from players with the English messages of Language 2. It
 * checks the boxes given, the messages and sound, the help, the usage for wrong argument counts,
 * and the denials. All tests share one plug-in with Steve online; Alex and Bob join in the tests
 * that use them.
 */
package me.lormelia;

import static me.lormelia.Host.named;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /dmistery at the console and from players, and the permission denials, with Language 2. */
class GiveTest {
  @TempDir
  static Path folder;
  static Host host;
  static Player steve;
  static final String USAGE = "§5/DMistery §fgive §6<player> <advanced/basic> <amount>";

  @BeforeAll
  static void enable() throws Exception {
    host = new Host(folder);
    steve = host.server.join("Steve");
    host.printed();
  }

  @Test
  void theConsoleGivesNamedBoxesWithMessagesAndASound() {
    // The second give names the player in lower case. It still reaches Steve, and the console
    // message repeats the name as typed.
    String printed = host.run("dmistery give Steve basic 2", "dmistery give steve advanced 1");
    assertEquals(named(Material.CHEST, 2, 0, "§6Basic Box"), steve.getInventory().getItem(0));
    assertEquals(named(Material.ENDER_CHEST, 1, 0, "§5Advanced Box"), steve.getInventory().getItem(1));
    // The console gets the submit message, and the receiver gets his own message and the LEVEL_UP
    // sound.
    assertTrue(printed.contains("[console] §aYou submitted a §6Basic Box§a, for the player §fSteve\n"
        + "[Steve] §aYou receive a §6Basic Box\n[Steve] sound LEVEL_UP\n"), printed);
    assertTrue(printed.contains("[console] §aYou submitted a §5Advanced Box§a, for the player §fsteve\n"), printed);
  }

  @Test
  void theConsoleAnswersAnUnknownPlayerTheHelpAndWrongArgumentCounts() {
    assertEquals("[console] §cThis player does not exist!\n", host.run("dmistery give Nobody basic 1"));
    assertTrue(host.run("dmistery").contains("[console] --------> §5§lDMistery §f<--------\n[console] \n[console] " + USAGE));
    String shipped = "[console] /dmistery give <player> <basic|advanced> <amount>\n";
    // Too few or too many arguments print the plug-in's usage and then the command's usage line.
    // An unknown box type prints only the command's usage line.
    assertEquals("[console] " + USAGE + "\n" + shipped, host.run("dmistery give Steve basic"));
    assertEquals("[console] " + USAGE + "\n" + shipped, host.run("dmistery give Steve basic 1 2"));
    assertEquals(shipped, host.run("dmistery give Steve chest 1"));
  }

  @Test
  void aPlayerGetsTheHelpAndGivesSilentlyWithThePermission() {
    Player alex = host.server.join("Alex", "dmistery.give");
    String help = host.run("as Alex dmistery");
    for (String command : new String[] { "/DMistery §fgive", "/MysteriousBoxes §f-", "/ForceOpenB §f-", "/ForceOpenA §f-" }) {
      assertTrue(help.contains("[Alex] §5" + command), command);
    }
    // A player with dmistery.give gives without any message or sound; here he gives to himself.
    assertEquals("", host.run("as Alex dmistery give Alex basic 3"));
    assertEquals(named(Material.CHEST, 3, 0, "§6Basic Box"), alex.getInventory().getItem(0));
    assertEquals("[Alex] §cThis player does not exist!\n", host.run("as Alex dmistery give Nobody basic 1"));
    assertEquals("[Alex] " + USAGE + "\n[Alex] /dmistery give <player> <basic|advanced> <amount>\n", host.run("as Alex dmistery give"));
  }

  @Test
  void aPlayerWithoutThePermissionIsDenied() {
    Player bob = host.server.join("Bob");
    host.printed();
    String denied = "[Bob] §cYou do not have permission!\n";
    assertEquals(denied, host.run("as Bob dmistery give Bob basic 1"));
    // The permission check comes before the argument count, so a bare give is denied too.
    assertEquals(denied, host.run("as Bob dmistery give"));
    assertEquals(denied + "[Bob] /forceopenb\n", host.run("as Bob forceopenb"));
    assertEquals(denied + "[Bob] /forceopena\n", host.run("as Bob forceopena"));
    assertNull(bob.getInventory().getItem(0));
    assertNull(bob.getOpenInventory());
    // Denied openings leave both DMistery.stop and stop2 false.
    assertFalse(DMistery.stop || DMistery.stop2);
  }
}
