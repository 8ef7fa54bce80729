package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the Bukkit API: a player on the stand-in server, holding the permissions given when
 * it joined. Every message, sound and view opened or closed is printed as a line naming the player.
 */
public class Player implements CommandSender {
  private final String name;
  private final Set<String> permissions;
  private final PrintStream out;
  private final PlayerInventory inventory = new PlayerInventory();
  private final Location location = new Location();
  private Inventory view;

  public Player(String name, Collection<String> permissions, PrintStream out) {
    this.name = name;
    this.permissions = new HashSet<String>(permissions);
    this.out = out;
  }

  public String getName() {
    return name;
  }

  public boolean hasPermission(String permission) {
    return permissions.contains(permission);
  }

  @Override
  public void sendMessage(String message) {
    out.println("[" + name + "] " + message);
  }

  public void playSound(Location location, Sound sound, float volume, float pitch) {
    out.println("[" + name + "] sound " + sound);
  }

  public Location getLocation() {
    return location;
  }

  public PlayerInventory getInventory() {
    return inventory;
  }

  /** The held stack itself, so a change to it changes the inventory; AIR when the hand is empty. */
  public ItemStack getItemInHand() {
    ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
    return held == null ? new ItemStack(Material.AIR) : held;
  }

  public void openInventory(Inventory inventory) {
    view = inventory;
    out.println("[" + name + "] opens view \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
  }

  public void closeInventory() {
    if (view != null) {
      out.println("[" + name + "] closes view \"" + view.getTitle() + "\"");
      view = null;
    }
  }

  /** The view the player has open, null when none. */
  public Inventory getOpenInventory() {
    return view;
  }
}
