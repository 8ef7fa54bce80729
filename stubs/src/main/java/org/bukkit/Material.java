package org.bukkit;

/**
 * Stand-in for the Bukkit API: the materials DMistery names and those its shipped box files use,
 * with their Minecraft 1.8 numeric ids.
 */
public enum Material {
  AIR(0), WOOL(35), CHEST(54), ENDER_CHEST(130), STAINED_GLASS_PANE(160), BOW(261), DIAMOND(264),
  IRON_INGOT(265), DIAMOND_SWORD(276), DIAMOND_CHESTPLATE(311), GOLDEN_APPLE(322), EMERALD(388);

  private final int id;

  Material(int id) {
    this.id = id;
  }

  /** The material with this numeric id, or null when the stand-in knows none. */
  public static Material getMaterial(int id) {
    for (Material material : values()) {
      if (material.id == id) {
        return material;
      }
    }
    return null;
  }
}
