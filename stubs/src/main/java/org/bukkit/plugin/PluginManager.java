package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API: hands each event to the EventHandler methods that take its type. A
 * handler that throws is printed, and the server goes on.
 */
public class PluginManager {
  private final PrintStream out;
  private final List<Handler> handlers = new ArrayList<Handler>();

  private static final class Handler {
    final Listener listener;
    final Method method;

    Handler(Listener listener, Method method) {
      this.listener = listener;
      this.method = method;
    }
  }

  public PluginManager(PrintStream out) {
    this.out = out;
  }

  /**
   * plugin is ignored; Bukkit throws when it is not enabled.
   */
  public void registerEvents(Listener listener, JavaPlugin plugin) {
    // Only public methods; Bukkit also registers the class's own non-public handlers.
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
        handlers.add(new Handler(listener, method));
      }
    }
  }

  public void callEvent(Event event) {
    for (Handler handler : handlers) {
      if (handler.method.getParameterTypes()[0].isInstance(event)) {
        try {
          handler.method.invoke(handler.listener, event);
        } catch (InvocationTargetException e) {
          e.getCause().printStackTrace(out);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }
}
