package org.bukkit.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API: runs tasks on server ticks, 20 a second. The tasks due in a tick run
 * in the order they were scheduled; a task that throws is printed and stays scheduled. A cancelled
 * task runs no more.
 */
public class BukkitScheduler {
  private final PrintStream out;
  private final List<Task> tasks = new ArrayList<Task>();
  private long currentTick;

  private static final class Task {
    final Runnable runnable;
    final long period;
    long nextRun;

    Task(Runnable runnable, long nextRun, long period) {
      this.runnable = runnable;
      this.nextRun = nextRun;
      this.period = period;
    }
  }

  public BukkitScheduler(PrintStream out) {
    this.out = out;
  }

  /** Runs task delay ticks from now, then every period ticks; gives the task's id. */
  public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
    tasks.add(new Task(task, currentTick + delay, period));
    return tasks.size();
  }

  /** Stops the task with this id, which may be the task now running. */
  public void cancelTask(int taskId) {
    tasks.set(taskId - 1, null);
  }

  /** One server tick: the server's loop calls it every 50 ms. */
  public void tick() {
    int scheduled = tasks.size();
    for (int i = 0; i < scheduled; i++) {
      Task task = tasks.get(i);
      if (task != null && task.nextRun <= currentTick) {
        task.nextRun += task.period;
        try {
          task.runnable.run();
        } catch (RuntimeException e) {
          e.printStackTrace(out);
        }
      }
    }
    currentTick++;
  }
}
