package org.bukkit;

/** Stand-in for the Bukkit API: the 1.8 sounds DMistery plays. */
public enum Sound {
  LEVEL_UP, CLICK
}
