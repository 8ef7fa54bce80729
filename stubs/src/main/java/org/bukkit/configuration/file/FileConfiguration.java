package org.bukkit.configuration.file;

import java.util.Map;

/**
 * Stand-in for the Bukkit API: a configuration read from a file. A path is dotted through nested
 * sections, "items.item1.Chance".
 */
public abstract class FileConfiguration {
  private final Map<?, ?> root;

  protected FileConfiguration(Map<?, ?> root) {
    this.root = root;
  }

  private Object get(String path) {
    Object node = root;
    for (String key : path.split("\\.")) {
      if (!(node instanceof Map)) {
        return null;
      }
      node = ((Map<?, ?>) node).get(key);
    }
    return node;
  }

  /** The value as text: a section gives its text too, so only a missing key gives null. */
  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  /** The number at path, 0 when it is missing or not a number. */
  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  /** The boolean at path, false when it is missing or not a boolean. */
  public boolean getBoolean(String path) {
    Object value = get(path);
    return value instanceof Boolean && (Boolean) value;
  }
}
