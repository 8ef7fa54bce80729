package org.bukkit.event.block;

/** Stand-in for the Bukkit API: how a player used the held item. */
public enum Action {
  RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
