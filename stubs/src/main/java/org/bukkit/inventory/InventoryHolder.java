package org.bukkit.inventory;

/** Stand-in for the Bukkit API: what owns an inventory. DMistery's views have none (null). */
public interface InventoryHolder {
}
