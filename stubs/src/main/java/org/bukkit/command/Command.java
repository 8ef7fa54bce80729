package org.bukkit.command;

/** Stand-in for the Bukkit API: a command that a plug-in's plugin.yml declares. */
public class Command {
  private final String name;
  private final String usage;

  public Command(String name, String usage) {
    this.name = name;
    this.usage = usage;
  }

  public String getName() {
    return name;
  }

  /** The usage text of plugin.yml, null when it gives none. */
  public String getUsage() {
    return usage;
  }
}
