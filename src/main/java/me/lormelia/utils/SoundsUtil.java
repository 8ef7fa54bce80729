package me.lormelia.utils;

import org.bukkit.Sound;

/**
 * The sounds DMistery plays, by the server's names for them.
 */
public enum SoundsUtil {
  LEVEL_UP,
  CLICK;

  /**
   * The server's Sound of the same name.
   */
  public Sound bukkitSound() {
    return Sound.valueOf(name());
  }
}
