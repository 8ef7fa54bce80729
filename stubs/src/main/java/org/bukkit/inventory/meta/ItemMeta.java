package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

/** Stand-in for the Bukkit API: an item's display name, lore and enchants with their levels. */
public class ItemMeta implements Cloneable {
  private String displayName;
  private List<String> lore;
  private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

  public boolean hasDisplayName() {
    return displayName != null;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String name) {
    displayName = name;
  }

  public void setLore(List<String> lore) {
    this.lore = lore == null ? null : new ArrayList<String>(lore);
  }

  /**
   * Adds the enchant at this level; gives whether that changed the meta. The stand-in keeps any
   * level, as Bukkit does when ignoreLevelRestriction is true (DMistery always passes true).
   */
  public boolean addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
    Integer old = enchants.put(enchant, level);
    return old == null || old != level;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof ItemMeta)) {
      return false;
    }
    ItemMeta meta = (ItemMeta) other;
    return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore) && enchants.equals(meta.enchants);
  }

  @Override
  public int hashCode() {
    return Objects.hash(displayName, lore, enchants);
  }

  @Override
  public ItemMeta clone() {
    ItemMeta copy = new ItemMeta();
    copy.displayName = displayName;
    copy.setLore(lore);
    copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
    return copy;
  }

  @Override
  public String toString() {
    return (displayName == null ? "" : " name \"" + displayName + "\"") + (enchants.isEmpty() ? "" : " enchants " + enchants)
        + (lore == null ? "" : " lore " + lore);
  }
}
