package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API: a player used the held item. */
public class PlayerInteractEvent extends Event {
  private final Player player;
  private final Action action;
  private boolean cancelled;

  public PlayerInteractEvent(Player player, Action action) {
    this.player = player;
    this.action = action;
  }

  public Player getPlayer() {
    return player;
  }

  public Action getAction() {
    return action;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  /**
   * Only stores a flag; Bukkit also denies item and block use.
   */
  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}
