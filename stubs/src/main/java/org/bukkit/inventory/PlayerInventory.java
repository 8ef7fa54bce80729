package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Stand-in for the Bukkit API: a player's 36 slots, 0–8 the hotbar, one of them held. Every stack
 * holds up to 64.
 */
public class PlayerInventory extends Inventory {
  private static final int MAX_STACK = 64;
  private int heldSlot;

  public PlayerInventory() {
    super(36, "Inventory");
  }

  public int getHeldItemSlot() {
    return heldSlot;
  }

  public void setHeldItemSlot(int slot) {
    heldSlot = slot;
  }

  /**
   * Adds copies of the items: first onto stacks of the same kind, then into empty slots. Gives what
   * did not fit, by the index of its item.
   */
  public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
    HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
    for (int i = 0; i < items.length; i++) {
      int amount = items[i].getAmount();
      for (int pass = 0; pass < 2; pass++) {
        for (int slot = 0; slot < getSize() && amount > 0; slot++) {
          ItemStack there = getItem(slot);
          if (pass == 0 ? there != null && there.isSimilar(items[i]) : there == null) {
            if (there == null) {
              there = items[i].clone();
              there.setAmount(0);
              setItem(slot, there);
            }
            int moved = Math.min(MAX_STACK - there.getAmount(), amount);
            there.setAmount(there.getAmount() + moved);
            amount -= moved;
          }
        }
      }
      if (amount > 0) {
        ItemStack rest = items[i].clone();
        rest.setAmount(amount);
        left.put(i, rest);
      }
    }
    return left;
  }
}
