package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API: a player clicked a slot of the view it has open, or outside it. */
public class InventoryClickEvent extends Event {
  private final Player who;
  private final Inventory inventory;
  private final int slot;
  private boolean cancelled;

  public InventoryClickEvent(Player who, Inventory inventory, int slot) {
    this.who = who;
    this.inventory = inventory;
    this.slot = slot;
  }

  public Player getWhoClicked() {
    return who;
  }

  /** The open view. */
  public Inventory getInventory() {
    return inventory;
  }

  /** The item in the clicked slot, AIR when it is empty; null for a click outside (slot -999). */
  public ItemStack getCurrentItem() {
    if (slot == -999) {
      return null;
    }
    ItemStack item = inventory.getItem(slot);
    return item == null ? new ItemStack(Material.AIR) : item;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}
