package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Bukkit API: the static entry to the running server. Each call is handed to the
 * stand-in server set by setServer.
 */
public final class Bukkit {
  private static Server server;

  private Bukkit() {
  }

  /**
   * Replaces any earlier server; Bukkit throws instead.
   */
  public static void setServer(Server server) {
    Bukkit.server = server;
  }

  public static ConsoleCommandSender getConsoleSender() {
    return server.getConsoleSender();
  }

  public static Player getPlayerExact(String name) {
    return server.getPlayerExact(name);
  }

  public static Collection<? extends Player> getOnlinePlayers() {
    return server.getOnlinePlayers();
  }

  public static boolean dispatchCommand(CommandSender sender, String commandLine) {
    return server.dispatchCommand(sender, commandLine);
  }

  public static BukkitScheduler getScheduler() {
    return server.getScheduler();
  }

  /**
   * Ignores owner; Bukkit's inventory keeps it as holder.
   */
  public static Inventory createInventory(InventoryHolder owner, int size, String title) {
    return new Inventory(size, title);
  }
}
