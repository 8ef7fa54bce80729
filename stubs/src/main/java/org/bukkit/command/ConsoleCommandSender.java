package org.bukkit.command;

import java.io.PrintStream;

/** Stand-in for the Bukkit API: the server console. Each message is printed as a line of its own. */
public class ConsoleCommandSender implements CommandSender {
  private final PrintStream out;

  public ConsoleCommandSender(PrintStream out) {
    this.out = out;
  }

  @Override
  public void sendMessage(String message) {
    out.println("[console] " + message);
  }
}
