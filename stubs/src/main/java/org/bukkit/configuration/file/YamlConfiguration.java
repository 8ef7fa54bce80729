package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: a configuration read from a YAML file with snakeyaml. */
public class YamlConfiguration extends FileConfiguration {
  private YamlConfiguration(Map<?, ?> root) {
    super(root);
  }

  /** Reads file; a missing file gives an empty configuration. */
  public static YamlConfiguration loadConfiguration(File file) {
    if (!file.exists()) {
      return new YamlConfiguration(Collections.emptyMap());
    }
    try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
      Object root = new Yaml().load(in);
      return new YamlConfiguration(root instanceof Map ? (Map<?, ?>) root : Collections.emptyMap());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
