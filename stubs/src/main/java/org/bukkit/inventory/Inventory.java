package org.bukkit.inventory;

/** Stand-in for the Bukkit API: a titled row of slots; an empty slot holds null. */
public class Inventory {
  private final ItemStack[] contents;
  private final String title;

  public Inventory(int size, String title) {
    this.contents = new ItemStack[size];
    this.title = title;
  }

  public int getSize() {
    return contents.length;
  }

  public String getTitle() {
    return title;
  }

  public ItemStack getItem(int index) {
    return contents[index];
  }

  public void setItem(int index, ItemStack item) {
    contents[index] = item;
  }
}
