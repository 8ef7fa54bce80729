package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** Stand-in for the Bukkit API: the base of a plug-in, which the stand-in server loads and enables. */
public abstract class JavaPlugin {
  private Server server;
  private File dataFolder;
  private FileConfiguration config;

  /** The host's part: the server calls it once, before onEnable. */
  public final void init(Server server, File dataFolder) {
    this.server = server;
    this.dataFolder = dataFolder;
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  /** Runs a command of plugin.yml; false makes the server show the command's usage. */
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }

  public Server getServer() {
    return server;
  }

  /** plugins/NAME under the server's folder. */
  public File getDataFolder() {
    return dataFolder;
  }

  /** A file packed in the plug-in jar, null when there is none. */
  public InputStream getResource(String filename) {
    return getClass().getClassLoader().getResourceAsStream(filename);
  }

  /** Copies the jar's config.yml into the data folder when the folder has none. */
  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (!file.exists()) {
      dataFolder.mkdirs();
      try (InputStream in = getResource("config.yml")) {
        Files.copy(in, file.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  /** The data folder's config.yml, read on the first call. */
  public FileConfiguration getConfig() {
    if (config == null) {
      config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }
    return config;
  }
}
