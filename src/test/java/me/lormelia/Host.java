package me.lormelia;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** DMistery on the stand-in server, loaded by its plugin.yml as the server loads it. */
final class Host {
  private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
  final Server server;
  final DMistery plugin;

  /** Writes files (name, text, name, text, ...) into plugins/DMistery, then loads and enables. */
  Host(Path folder, String... files) throws Exception {
    Path data = Files.createDirectories(folder.resolve("plugins/DMistery"));
    for (int i = 0; i < files.length; i += 2) {
      Files.write(data.resolve(files[i]), files[i + 1].getBytes(StandardCharsets.UTF_8));
    }
    server = new Server(folder.toFile(), new PrintStream(printed, true, "UTF-8"));
    plugin = (DMistery) server.load(Host.class.getClassLoader());
  }

  /** What the server printed since the last call. */
  String printed() {
    String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
    printed.reset();
    return text;
  }

  /** Runs console lines, as typed at the server, and gives what they printed. */
  String run(String... lines) {
    for (String line : lines) {
      server.run(line);
    }
    return printed();
  }

  void ticks(int count) {
    for (int i = 0; i < count; i++) {
      server.getScheduler().tick();
    }
  }

  /** One box-file entry: its name and its keys, one "Key: value" each. */
  static String entry(String name, String... keys) {
    StringBuilder text = new StringBuilder("  " + name + ":\n");
    for (String key : keys) {
      text.append("    ").append(key).append('\n');
    }
    return text.toString();
  }

  static ItemStack named(Material type, int amount, int data, String name) {
    ItemStack item = new ItemStack(type, amount, (short) data);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name);
    item.setItemMeta(meta);
    return item;
  }
}
