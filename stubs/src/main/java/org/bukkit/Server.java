package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, the host that loads a Bukkit plug-in: it loads one plug-in by
 * its plugin.yml, runs its commands, hands it the events of players who join by a console line,
 * and ticks its scheduler. It has no world and no network; everything is printed, one line each.
 *
 * <p>Run: {@code java -jar bukkit-stand-in-1.0.jar PLUGIN.jar}, then type lines: a console command
 * ({@code dmistery give Steve basic 2}), {@code join NAME [PERMISSION ...]},
 * {@code as NAME <command line>}, {@code as NAME hold SLOT}, {@code as NAME rightclick},
 * {@code as NAME click SLOT}, {@code as NAME inv}, {@code as NAME view}, and {@code stop}.
 */
public class Server {
  private final File folder;
  private final PrintStream out;
  private final ConsoleCommandSender console;
  private final PluginManager pluginManager;
  private final BukkitScheduler scheduler;
  private final Map<String, Player> players = new LinkedHashMap<String, Player>();
  private final Map<String, Command> commands = new HashMap<String, Command>();
  private JavaPlugin plugin;

  /** A server in folder, printing to out; Bukkit's static calls reach it from now on. */
  public Server(File folder, PrintStream out) {
    this.folder = folder;
    this.out = out;
    this.console = new ConsoleCommandSender(out);
    this.pluginManager = new PluginManager(out);
    this.scheduler = new BukkitScheduler(out);
    Bukkit.setServer(this);
  }

  /** Reads plugin.yml from the loader, creates its main class, gives it plugins/NAME and enables it. */
  @SuppressWarnings("unchecked")
  public JavaPlugin load(ClassLoader loader) throws Exception {
    Map<String, Object> description;
    try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
      description = new Yaml().load(in);
    }
    Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
    for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
      Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
      commands.put(entry.getKey().toLowerCase(), new Command(entry.getKey(), usage == null ? null : usage.toString()));
    }
    plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
    plugin.init(this, new File(folder, "plugins/" + description.get("name")));
    plugin.onEnable();
    return plugin;
  }

  public ConsoleCommandSender getConsoleSender() {
    return console;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public BukkitScheduler getScheduler() {
    return scheduler;
  }

  public Player getPlayerExact(String name) {
    for (Player player : players.values()) {
      if (player.getName().equalsIgnoreCase(name)) {
        return player;
      }
    }
    return null;
  }

  public Collection<? extends Player> getOnlinePlayers() {
    return players.values();
  }

  /**
   * Runs a command of the plug-in as sender typed it, with no slash. When the plug-in answers
   * false, the sender is shown the command's usage. An unknown command is said to be unknown.
   */
  public boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.split(" ");
    Command command = commands.get(words[0].toLowerCase());
    if (command == null) {
      sender.sendMessage("Unknown command: " + commandLine);
      return false;
    }
    try {
      if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)) && command.getUsage() != null) {
        for (String line : command.getUsage().replace("<command>", words[0]).split("\n")) {
          sender.sendMessage(line);
        }
      }
    } catch (RuntimeException e) {
      e.printStackTrace(out);
    }
    return true;
  }

  /** A player joins, holding these permissions. */
  public Player join(String name, String... permissions) {
    Player player = new Player(name, Arrays.asList(permissions), out);
    players.put(name, player);
    out.println("[" + name + "] joined");
    return player;
  }

  /** The player right-clicks the air with the held item. */
  public PlayerInteractEvent rightClick(Player player) {
    PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR);
    pluginManager.callEvent(event);
    return event;
  }

  /** The player clicks a slot of the open view, or outside it with slot -999. */
  public InventoryClickEvent click(Player player, int slot) {
    out.println("[" + player.getName() + "] clicks slot " + slot);
    InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
    pluginManager.callEvent(event);
    return event;
  }

  /** Runs one console line; false for stop. */
  public boolean run(String line) {
    String[] words = line.trim().split(" ");
    if (words[0].equals("stop")) {
      return false;
    } else if (words[0].equals("join")) {
      join(words[1], Arrays.copyOfRange(words, 2, words.length));
    } else if (!words[0].equals("as")) {
      if (!words[0].isEmpty()) {
        dispatchCommand(console, line.trim());
      }
    } else {
      Player player = getPlayerExact(words[1]);
      String what = words.length > 2 ? words[2] : "";
      if (player == null) {
        out.println("No player " + words[1] + " is online");
      } else if (what.equals("hold")) {
        player.getInventory().setHeldItemSlot(Integer.parseInt(words[3]));
      } else if (what.equals("rightclick")) {
        rightClick(player);
      } else if (what.equals("click")) {
        click(player, Integer.parseInt(words[3]));
      } else if (what.equals("inv")) {
        print(player, "inventory, holding slot " + player.getInventory().getHeldItemSlot(), player.getInventory());
      } else if (what.equals("view")) {
        Inventory view = player.getOpenInventory();
        print(player, view == null ? "has no view open" : "view \"" + view.getTitle() + "\"", view);
      } else {
        dispatchCommand(player, line.trim().split(" ", 3)[2]);
      }
    }
    return true;
  }

  private void print(Player player, String heading, Inventory inventory) {
    out.println("[" + player.getName() + "] " + heading);
    for (int slot = 0; inventory != null && slot < inventory.getSize(); slot++) {
      ItemStack item = inventory.getItem(slot);
      if (item != null) {
        out.println("  slot " + slot + ": " + item);
      }
    }
  }

  /** Disables the plug-in. */
  public void stop() {
    plugin.onDisable();
  }

  /** Starts the server with the plug-in jar args[0], in the working folder, reading lines from standard input. */
  public static void main(String[] args) throws Exception {
    PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
    Server server = new Server(new File("."), out);
    server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
    final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
    Thread reader = new Thread(new Runnable() {
      public void run() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
          for (String line = in.readLine(); line != null; line = in.readLine()) {
            lines.add(line);
          }
        } catch (IOException e) {
          e.printStackTrace(System.err);
        }
        lines.add("stop");
      }
    });
    reader.setDaemon(true);
    reader.start();
    while (true) {
      long nextTick = System.currentTimeMillis() + 50;
      for (String line = lines.poll(); line != null; line = lines.poll()) {
        try {
          if (!server.run(line)) {
            server.stop();
            return;
          }
        } catch (RuntimeException e) {
          out.println("Cannot run \"" + line + "\": " + e);
        }
      }
      server.getScheduler().tick();
      Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
    }
  }
}
