package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Bukkit API: a stack of one material, with an amount, a data value and meta. */
public class ItemStack implements Cloneable {
  private final Material type;
  private int amount;
  private final short data;
  private ItemMeta meta;

  public ItemStack(Material type) {
    this(type, 1);
  }

  public ItemStack(Material type, int amount) {
    this(type, amount, (short) 0);
  }

  public ItemStack(Material type, int amount, short data) {
    this.type = type;
    this.amount = amount;
    this.data = data;
  }

  /** The 1.8 form with a numeric item id. */
  public ItemStack(int id, int amount, short data) {
    this(Material.getMaterial(id), amount, data);
    if (type == null) {
      throw new IllegalArgumentException("The stand-in knows no material with id " + id);
    }
  }

  public Material getType() {
    return type;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  /** A copy of the meta, empty when none is set; null for AIR. */
  public ItemMeta getItemMeta() {
    if (type == Material.AIR) {
      return null;
    }
    return meta == null ? new ItemMeta() : meta.clone();
  }

  public boolean setItemMeta(ItemMeta meta) {
    this.meta = meta == null ? null : meta.clone();
    return true;
  }

  public boolean hasItemMeta() {
    return meta != null && !meta.equals(new ItemMeta());
  }

  /** Equal but for the amount. */
  public boolean isSimilar(ItemStack other) {
    return other != null && type == other.type && data == other.data
        && Objects.equals(hasItemMeta() ? meta : null, other.hasItemMeta() ? other.meta : null);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, amount, data, hasItemMeta() ? meta : null);
  }

  @Override
  public ItemStack clone() {
    ItemStack copy = new ItemStack(type, amount, data);
    copy.setItemMeta(meta);
    return copy;
  }

  @Override
  public String toString() {
    return type + " x" + amount + " data " + data + (hasItemMeta() ? meta : "");
  }
}
