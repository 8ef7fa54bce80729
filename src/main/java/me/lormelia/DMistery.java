/*
 * Runs basic and advanced mystery boxes, which are named chest items handed out by /dmistery give.
 * Right-clicking a held box opens a confirm view. Confirming takes one box and starts two
 * scheduled tasks on a 45-slot view: a countdown that raises sinalb or sinala, and an animation
 * that sweeps glass panes, draws from a 200-slot pool filled by API at enable, hands the draw to
 * API and closes once signalled. The static stop and stop2 flags allow one opening of each kind at
 * a time, server-wide. Every view is recognised only by its title, read from config.yml with &
 * turned into §.
 */
package me.lormelia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import me.lormelia.api.API;
import me.lormelia.config.ConfigManager;
import me.lormelia.utils.SoundsUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as both the plugin entry point and its only event listener. onEnable registers this same
 * instance, so the click and interact handlers share its fields with the command code and the
 * scheduled tasks.
 */
public class DMistery extends JavaPlugin implements Listener {
	/**
	 * Set to this instance at the start of onEnable. The confirm handler uses it, rather than
	 * this, as the owner of the tasks it schedules, and both name the same object.
	 */
	public static DMistery plugin;
public static int ok = 0;
/**
 * True while a basic opening is animating. It is set by /forceopenb or a basic confirm just before
 * the animation task is scheduled, and cleared only by that task when it closes the view.
 */
public static boolean stop = false;
/**
 * The advanced counterpart of stop. It is set by /forceopena or an advanced confirm and cleared by
 * that opening's animation task.
 */
public static boolean stop2 = false;
public static boolean stop3 = false;
public static boolean stop4 = false;
/**
 * One generator for every draw from both pools, created in onEnable before any opening can run.
 */
private Random random2;
/**
 * Advanced pool of 200 slots, filled from box-advanced.yml at enable starting at slot 0, and drawn
 * three times per advanced opening.
 */
private ItemStack[] itens2;
/**
 * Basic pool of 200 slots, filled from box-basic.yml at enable and drawn once per basic opening.
 * Each draw picks any of the 200 slots with equal odds.
 */
private ItemStack[] itens;
/**
 * Raised by a basic countdown after four seconds and read every three ticks by the basic
 * animation, which clears it when it closes the view. The countdown and the animation share no
 * other state.
 */
private boolean sinalb = false;
/**
 * The advanced counterpart of sinalb: raised by an advanced countdown and cleared by the advanced
 * animation.
 */
private boolean sinala = false;
private static boolean avancada1 = false;



	/**
	 * Each configuration pairs with the File it was read from, and both stay null until the
	 * matching getter is first called. This pair holds box-advanced.yml, the next pair
	 * box-basic.yml and the last pair messages.yml.
	 */
	private FileConfiguration customConfig = null;
	private File customConfigFile = null;
	
	  private FileConfiguration customConfig2 = null;
	  private File customConfigFile2 = null;
	  
	  private FileConfiguration customConfig3 = null;
	  private File customConfigFile3 = null;
  
	@Override
	public void onEnable() {

		// Assigned first, so plugin is set before any listener or task that uses it can run.
		plugin = this;
		Bukkit.getConsoleSender().sendMessage("§e----------------------------");
		Bukkit.getConsoleSender().sendMessage("§e-         §bDMistery         §e-");
		Bukkit.getConsoleSender().sendMessage("§e-         §aENABLED          §e-");
		Bukkit.getConsoleSender().sendMessage("§e-         §5-AUTHOR-         §e-");
		Bukkit.getConsoleSender().sendMessage("§e----------------------------");
    
    
		// Registers this instance for GUIcx, AbrirCaixa and confirma. Each of these runs on every
		// matching event, so one inventory click is seen by both click handlers.
		getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config.yml only when none exists, so titles, names and Language
		// edited on disk are kept.
		saveDefaultConfig();
		// Each of the three resource files is copied only when absent, so an existing file on disk
		// is never overwritten here.
		File newFile = new File(getDataFolder(), "box-advanced.yml");
		if (!newFile.exists()) {
			Bukkit.getConsoleSender().sendMessage("§aCreating box-advanced.yml");
			// Creates the data folder before anything is written into it. mkdirs changes nothing
			// when the folder already exists.
			getDataFolder().mkdirs();
			copy(getResource("box-advanced.yml"), newFile);

		}
		File newFile2 = new File(getDataFolder(), "box-basic.yml");
		if (!newFile2.exists()) {
			Bukkit.getConsoleSender().sendMessage("§aCreating box-basic.yml");
			getDataFolder().mkdirs();
			copy(getResource("box-basic.yml"), newFile2);

		}
		
		  File newFile3 = new File(getDataFolder(), "messages.yml");
	        if (!newFile3.exists()) {
	        	Bukkit.getConsoleSender().sendMessage("§aCreating messages.yml");
	            getDataFolder().mkdirs();
	        	copy(getResource("messages.yml"), newFile3);                
	        }
		
		
		
		// The generator and both pools must exist before any command or click can draw. The pools
		// are sized here and filled by the API calls just below.
		random2 = new Random();
		// Every draw uses the array length, so the size set here is the range of each draw. The
		// preview's Chance / 2 reading rests on this size being 200.
		itens = new ItemStack[200];
		itens2 = new ItemStack[200];

		// These loads must come after the copies above. getAdvanced and getBasic cache their first
		// result, so calling them before the file exists would keep an empty configuration for the
		// whole run. Each fill starts at item1 and at slot 0 of its pool.
		API.USE_IN_ENABLE_ADVANCED(getAdvanced(), 1, itens2, 0);
		API.USE_IN_ENABLE_BASIC(getBasic(), 1, itens, 0);

	}
	
	



	@Override
	public void onDisable() {

		Bukkit.getConsoleSender().sendMessage("§e----------------------------");
		Bukkit.getConsoleSender().sendMessage("§e-         §bDMistery         §e-");
		Bukkit.getConsoleSender().sendMessage("§e-         §cDISABLED         §e-");
		Bukkit.getConsoleSender().sendMessage("§e----------------------------");

	}

	   /**
	    * Streams a bundled resource into a file in the data folder. Any exception, including one
	    * from a null stream, is printed and not rethrown, so onEnable goes on to the next file.
	    */
	   private void copy(InputStream in, File file) {
	        try {
	            OutputStream out = new FileOutputStream(file);

	            // Reads at most 63 bytes per pass. The size sets only how many passes a file
	            // takes, not what ends up written.
	            byte[] buf = new byte[63];

	            int len;
	            // read returns -1 at the end of the stream. Writing only len bytes keeps a short
	            // last read from adding leftover buffer bytes to the file.
	            while ((len = in.read(buf)) != -1) {
	                out.write(buf, 0, len);
	            }
	            out.close();
	            in.close();

	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }

  	    /**
  	     * Loads box-advanced.yml on the first call and returns that same object afterwards.
  	     * customConfig is private and set only here, so edits to the file on disk are not seen
  	     * while this instance lives.
  	     */
  	    public FileConfiguration getAdvanced() {
  	        if (customConfig == null) {
  	            this.customConfigFile = new File(getDataFolder(), "box-advanced.yml");
  	            this.customConfig = YamlConfiguration.loadConfiguration(customConfigFile);
  	        }
  	        return customConfig;
  	    }
  	    
  	      /**
  	       * Same lazy caching for box-basic.yml. The cached object serves the pool fill at enable,
  	       * every basic reward and the basic preview.
  	       */
  	      public FileConfiguration getBasic() {
  	        if (customConfig2 == null) {
  	          this.customConfigFile2 = new File(getDataFolder(), "box-basic.yml");
  	          this.customConfig2 = YamlConfiguration.loadConfiguration(customConfigFile2);
  	        } 
  	        return this.customConfig2;
  	      }
  	      
  	    /**
  	     * Same lazy caching for messages.yml. Here it is used only as input to
  	     * ConfigManager.EXISTS_OPEN_BOX when an opening is refused.
  	     */
  	    public FileConfiguration getMessages() {
  	        if (customConfig3 == null) {
  	          this.customConfigFile3 = new File(getDataFolder(), "messages.yml");
  	          this.customConfig3 = YamlConfiguration.loadConfiguration(customConfigFile3);
  	        } 
  	        return this.customConfig3;
  	      }
  	    



	/**
	 * Handles /dmistery for the console and for players, and, for players only, the box commands,
	 * which are told apart by label. Returning true means handled; the final false lets Bukkit
	 * print the command's usage text. Non-player senders never reach the box commands, because
	 * those checks sit inside the Player branch.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Non-player path, where only the give subcommand does anything. Replies always go to the
		// server console, whatever non-player sender issued the command.
		if(!(sender instanceof Player)){
			ConsoleCommandSender c = Bukkit.getConsoleSender();
			if (args.length == 0) {
				// Language 1 picks Portuguese and 2 picks English. Any other value, including the
				// 0 that getInt gives for a missing key, sends no text.
				if(getConfig().getInt("Language") == 1){
				c.sendMessage("--------> §5§lDMistery §f<--------");
				c.sendMessage("");
				c.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <quantidade>");
				c.sendMessage("");
				c.sendMessage("___________________________");
				}else if(getConfig().getInt("Language") == 2){
					c.sendMessage("--------> §5§lDMistery §f<--------");
					c.sendMessage("");
					c.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <amount>");
					c.sendMessage("");
					c.sendMessage("___________________________");
				}
				// An empty call is fully handled, so Bukkit's usage output does not follow it.
				return true;

			}
			// These usage lines do not return, so control goes on to the final return false and
			// Bukkit's usage text follows them.
			if(args.length >= 1 && args.length <= 3){
				if(getConfig().getInt("Language") == 1){
				c.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <quantidade>");
				}else if(getConfig().getInt("Language") == 2){
					c.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <amount>");
				}
			}
			if(args.length >= 5){
				if(getConfig().getInt("Language") == 1){
					c.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <quantidade>");
					}else if(getConfig().getInt("Language") == 2){
						c.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <amount>");
					}
			}
			// Exactly four arguments with give first: the player name, the box kind and the
			// amount. Other first words or kinds fall through to return false.
			if(args.length == 4 && args[0].equalsIgnoreCase("give")){
				// getPlayerExact matches an online player's whole name, ignoring case. A partial
				// name or an offline player gives null.
				Player target = Bukkit.getPlayerExact(args[1]);
				if (target == null) {
					
					if(getConfig().getInt("Language") == 1){
					c.sendMessage("§cEste player nao existe!");
					}else if(getConfig().getInt("Language") == 2){
						c.sendMessage("§cThis player does not exist!");
					}
					return true;
					}
				// A non-numeric amount answers false, so the usage from plugin.yml is shown.
				try {
					Integer.valueOf(args[3]);
				} catch (NumberFormatException ex) {
					return false;
				}
				
				// basic builds a CHEST stack. The amount has already been checked above to parse
				// as an int.
				if(args[2].equalsIgnoreCase("basic") && args[3] != null){
					// Looks the player up again by the same name, so exactp is the same player as
					// target.
					Player exactp = Bukkit.getPlayerExact(args[1]);
				// The parsed amount becomes the stack size directly. For example, /dmistery give
				// <name> basic 3 builds one stack of three named chests.
				ItemStack it = new ItemStack(Material.CHEST, Integer.valueOf(args[3]));
				ItemMeta mt = it.getItemMeta();
				// AbrirCaixa compares against this display name, so only chests carrying exactly
				// the titlebasic text open the basic confirm view.
				mt.setDisplayName(getConfig().getString("titlebasic").replace("&", "§"));
				it.setItemMeta(mt);
				// addItem merges the stack into matching stacks or free slots of the target's
				// inventory.
				exactp.getInventory().addItem(it);
				
				// Both messages reuse the converted title. As with the usage text, nothing is sent
				// for Language values other than 1 and 2, though the item has already been given.
				if(getConfig().getInt("Language") == 1){
				c.sendMessage("§aVoce enviou uma " + getConfig().getString("titlebasic").replace("&", "§") + "§a, para o player §f" + args[1]);
				exactp.sendMessage("§aVoce recebeu uma " + getConfig().getString("titlebasic").replace("&", "§"));
				}else if(getConfig().getInt("Language") == 2){
					c.sendMessage("§aYou submitted a " + getConfig().getString("titlebasic").replace("&", "§") + "§a, for the player §f" + args[1]);
					exactp.sendMessage("§aYou receive a " + getConfig().getString("titlebasic").replace("&", "§"));
				}
				// The Sound comes from SoundsUtil.LEVEL_UP. Player.playSound is heard only by the
				// receiver, at their own location.
				Sound s = SoundsUtil.LEVEL_UP.bukkitSound();
				exactp.playSound(exactp.getLocation(), s, 1.0F, 1.0F);
				return true;
				}
				// advanced mirrors the basic branch with an ENDER_CHEST and the titleadvanced
				// name, which is the text AbrirCaixa matches for advanced boxes.
				if(args[2].equalsIgnoreCase("advanced") && args[3] != null){
					Player exactp = Bukkit.getPlayerExact(args[1]);
					ItemStack it = new ItemStack(Material.ENDER_CHEST, Integer.valueOf(args[3]));
				ItemMeta mt = it.getItemMeta();
				mt.setDisplayName(getConfig().getString("titleadvanced").replace("&", "§"));
				it.setItemMeta(mt);
				exactp.getInventory().addItem(it);
				
				if(getConfig().getInt("Language") == 1){
				c.sendMessage("§aVoce enviou uma " + getConfig().getString("titleadvanced").replace("&", "§") + "§a, para o player §f" + args[1]);
				exactp.sendMessage("§aVoce recebeu uma " + getConfig().getString("titleadvanced").replace("&", "§"));
				}else if(getConfig().getInt("Language") == 2){
					c.sendMessage("§aYou submitted a " + getConfig().getString("titleadvanced").replace("&", "§") + "§a, for the player §f" + args[1]);
					exactp.sendMessage("§aYou receive a " + getConfig().getString("titleadvanced").replace("&", "§"));
				}
				Sound s = SoundsUtil.LEVEL_UP.bukkitSound();
				exactp.playSound(exactp.getLocation(), s, 1.0F, 1.0F);
				return true;
				}
				
				
			}
		}

		
		
		// Player path. Its blocks are not exclusive: each if is tested in turn, so one call can
		// pass several of them before reaching the final return false.
		if (sender instanceof Player) {
			final Player p = (Player) sender;
			// pf is the same player as p. The anonymous tasks below capture it.
			final Player pf = p;
			// Checks the registered command name rather than the typed label, so any alias of
			// dmistery also lands here. The box commands below test the label instead.
			if (command.getName().equalsIgnoreCase("dmistery")) {

				// Player help also lists the box commands, which the console help leaves out.
				if (args.length == 0) {
					if(getConfig().getInt("Language") == 1){
					p.sendMessage("--------> §5§lDMistery §f<--------");
					p.sendMessage("");
					p.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <quantidade>");
					p.sendMessage("§5/MysteriousBoxes §f- Mostra Os itens que podem vir na caixa");
                    p.sendMessage("§5/ForceOpenB §f- Forca a abertura de uma caixa basica!");
                    p.sendMessage("§5/ForceOpenA §f- Forca a abertura de uma caixa avancada!");
					p.sendMessage("");
					p.sendMessage("___________________________");
					}else if(getConfig().getInt("Language") == 2){
						p.sendMessage("--------> §5§lDMistery §f<--------");
						p.sendMessage("");
						p.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <amount>");
						p.sendMessage("§5/MysteriousBoxes §f- Shows Items that can come in the box");
	                    p.sendMessage("§5/ForceOpenB §f- Force the opening of a basic box!");
	                    p.sendMessage("§5/ForceOpenA §f- Force the opening of a avanced box!");
						p.sendMessage("");
						p.sendMessage("___________________________");
						}
					return true;

				}

				// The dmistery.give permission gates even the usage text. Without it, a player
				// with Language 1 or 2 is told so and the call returns true; with any other
				// Language value nothing is sent and control goes on.
				if(args.length >= 1 && args.length <= 3){
					if(p.hasPermission("dmistery.give")){
					if(getConfig().getInt("Language") == 1){
					p.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <quantidade>");
					}else if(getConfig().getInt("Language") == 2){
						p.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <amount>");
					}
					}else{
						if(getConfig().getInt("Language") == 1){
							p.sendMessage("§cVoce nao tem permissao!");
							return true;
							}else if(getConfig().getInt("Language") == 2){
								p.sendMessage("§cYou do not have permission!");
								return true;
							}
					}
				}
				if(args.length >= 5){
					if(p.hasPermission("dmistery.give")){
					if(getConfig().getInt("Language") == 1){
					p.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <quantidade>");
					}else if(getConfig().getInt("Language") == 2){
						p.sendMessage("§5/DMistery §fgive §6<player> <advanced/basic> <amount>");
					}
					}else{
						if(getConfig().getInt("Language") == 1){
						p.sendMessage("§cVoce nao tem permissao!");
						return true;
						}else if(getConfig().getInt("Language") == 2){
							p.sendMessage("§cYou do not have permission!");
							return true;
						}
					}
				}
				// Same checks as the console give, but a successful give here sends no messages
				// and plays no sound. Both kind branches return true.
				if(args.length == 4){
					if(p.hasPermission("dmistery.give")){
				if(args[0].equalsIgnoreCase("give")){
					Player target = Bukkit.getPlayerExact(args[1]);
					if (target == null) {
						
						if(getConfig().getInt("Language") == 1){
						p.sendMessage("§cEste player nao existe!");
						}else if(getConfig().getInt("Language") == 2){
							p.sendMessage("§cThis player does not exist!");
						}
						return true;
						}
					// Parsed once here only to validate. The branches below parse args[3] again
					// for the stack size.
					try {
						Integer.valueOf(args[3]);
					} catch (NumberFormatException ex) {
						return false;
					}
					
					// Stack and name are built exactly as in the console give, so boxes from
					// either path open the same way.
					if(args[2].equalsIgnoreCase("basic") && args[3] != null){
						Player exactp = Bukkit.getPlayerExact(args[1]);
					ItemStack it = new ItemStack(Material.CHEST, Integer.valueOf(args[3]));
					ItemMeta mt = it.getItemMeta();
					mt.setDisplayName(getConfig().getString("titlebasic").replace("&", "§"));
					it.setItemMeta(mt);
					exactp.getInventory().addItem(it);
					return true;
					}
					if(args[2].equalsIgnoreCase("advanced") && args[3] != null){
						Player exactp = Bukkit.getPlayerExact(args[1]);
						ItemStack it = new ItemStack(Material.ENDER_CHEST, Integer.valueOf(args[3]));
					ItemMeta mt = it.getItemMeta();
					mt.setDisplayName(getConfig().getString("titleadvanced").replace("&", "§"));
					it.setItemMeta(mt);
					exactp.getInventory().addItem(it);
					return true;
					}
					
					
				}
					}else{
						if(getConfig().getInt("Language") == 1){
						p.sendMessage("§cVoce nao tem permissao!");
						return true;
						}else if(getConfig().getInt("Language") == 2){
							p.sendMessage("§cYou do not have permission!");
							return true;
						}
					}
				}
				
			}
			
			// The box commands test the typed label, matched ignoring case, not the registered
			// command name.
			if(label.equalsIgnoreCase("forceopenb")) {
                // With dmistery.forceopenb a player opens a basic box without holding or spending
                // one; unlike the confirm path, nothing is taken from the inventory.
                if (p.hasPermission("dmistery.forceopenb")) {
                    int animação = 1;
                    
                    if(animação == 1){
                    // The animation view uses the titlebasic title, so GUIcx cancels every click
                    // in it and nothing can be taken out of it.
                    final Inventory invcxb = Bukkit.createInventory(null, 45, getConfig().getString("titlebasic").replace("&", "§"));
                    p.openInventory(invcxb);
                    // Countdown for the close. Runs fall at ticks 0, 20, 40, 60 and 80, and
                    // contador goes 5→4→3→2→1→0, so sinalb is raised at tick 80 (four seconds).
                    // That is after the reward at tick 60, so the reward is visible for about a
                    // second before the animation closes the view. Once contador is 0, the
                    // countdown cancels itself.
                    final int[] tarefaContador = new int[1];
                    // The task id goes into a one-slot final array because the anonymous Runnable
                    // can only capture final locals. Storing the id after scheduling lets the task
                    // cancel itself. Sync repeating tasks run on the main server thread.
                    tarefaContador[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                        
                        int contador = 5;
                        
                        public void run() { if (contador > 0) {
                                contador--;
                            if (contador == 0) {
                                sinalb = true;
                                Bukkit.getScheduler().cancelTask(tarefaContador[0]);
                                                            return;
                            }
                        }
                    }
                    }, 0l, 20l);
                    // stop is static, so only one basic opening runs at a time across all players,
                    // whichever path starts it. The countdown above is scheduled before this check,
                    // and a refused opening cancels it below, so it raises no signal.
                    if (!stop) {
                        // Taken before the animation is scheduled. From here until the animation
                        // closes the view, every other basic opening is refused.
                        stop = true;
                        final int[] tarefaAnimacao = new int[1];
                        // First run at tick 0, then one run every 3 ticks. Each run places up to
                        // two panes, one from each end, so the sweep closes in on the middle slot.
                        tarefaAnimacao[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                            
                            // i walks the left side upward from slot 0 and ifim walks the right
                            // side downward from slot 44. cor is the pane data value, cycling from
                            // 1 to 5.
                            int i = 0;
                            int ifim = 44;
                            int cor = 1;
                            
                            public void run() {
                                // Run k places slot k for k from 0 to 21, so slots 0–21 fill over
                                // 22 runs.
                                if (i <= 21) {
                                    API.setItem(Material.STAINED_GLASS_PANE, 1 , (byte) cor, "§0", invcxb, i);
                                    
                                    Sound s = SoundsUtil.CLICK.bukkitSound();
                                    pf.playSound(pf.getLocation(), s, 1.0F, 1.0F);
                                    
                                    i++;
                                    cor++;
                                    
                                    
                                }
                                // Run k places slot 44 − k while that is at least 23. This pane
                                // gets cor after the increment above: in run 0, slot 0 gets 1 and
                                // slot 44 gets 2; in run 4, slot 4 gets 5 and slot 40 gets 6
                                // before the wrap below.
                                if (ifim >= 23) {
                                    API.setItem(Material.STAINED_GLASS_PANE, 1 , (byte) cor, "§0", invcxb, ifim);
                                    ifim--;
                                    
                                }
                                // After run 20 (tick 60), i is 21 and ifim is 23. No other run has
                                // both, so the prize is drawn once. Run 21 then fills slots 21 and
                                // 23, leaving slot 22 for the prize between them.
                                if (i == 21 && ifim == 23) {
                                    // Picks one of the 200 pool slots with equal odds, so an item
                                    // that fills more slots is drawn more often.
                                    final ItemStack item = itens[random2.nextInt(itens.length)];
                                    // Slot 22 is the centre of the 45-slot view and the one slot
                                    // the two sweeps leave empty.
                                    invcxb.setItem(22, item);
                                    
                                    Sound s = SoundsUtil.LEVEL_UP.bukkitSound();
                                    
                                    pf.playSound(pf.getLocation(), s, 1.0F, 1.0F);
                                    

                                    
                                    // The drawn item goes to API.itemsCxb once for each entry
                                    // number from 1 to 17, together with the basic configuration
                                    // and the player. What a call does with its number and item is
                                    // up to API. Numbers above 17 are never passed.
                                    API.itemsCxb(getBasic(), 1, item, pf);
                                    API.itemsCxb(getBasic(), 2, item, pf);
                                    API.itemsCxb(getBasic(), 3, item, pf);
                                    API.itemsCxb(getBasic(), 4, item, pf);
                                    API.itemsCxb(getBasic(), 5, item, pf);
                                    API.itemsCxb(getBasic(), 6, item, pf);
                                    API.itemsCxb(getBasic(), 7, item, pf);
                                    API.itemsCxb(getBasic(), 8, item, pf);
                                    API.itemsCxb(getBasic(), 9, item, pf);
                                    API.itemsCxb(getBasic(), 10, item, pf);
                                    API.itemsCxb(getBasic(), 11, item, pf);
                                    API.itemsCxb(getBasic(), 12, item, pf);
                                    API.itemsCxb(getBasic(), 13, item, pf);
                                    API.itemsCxb(getBasic(), 14, item, pf);
                                    API.itemsCxb(getBasic(), 15, item, pf);
                                    API.itemsCxb(getBasic(), 16, item, pf);
                                    API.itemsCxb(getBasic(), 17, item, pf);
                                    
                                    
                                    
                                    
                                }
                                // Wraps cor from 6 back to 1 after both panes of a run are placed.
                                // The mirrored pane can therefore carry 6, but the next run starts
                                // again at 1.
                                if (cor == 6) {
                                    cor-=5;
                                }
                                // sinalb is an instance field shared by every basic opening.
                                // Clearing it together with stop here is what lets the next
                                // /forceopenb or confirm start an animation. The task then
                                // cancels itself, so no later opening's signal reaches it.
                                if (sinalb) {
                                    // Runs at tick 81, the first animation run after the countdown
                                    // raises sinalb at tick 80. If the player closes the view
                                    // early by hand, both tasks still run to the end, and the API
                                    // calls at tick 60 still happen.
                                    pf.closeInventory();
                                    sinalb = false;
                                    stop = false;                              
                                    Bukkit.getScheduler().cancelTask(tarefaAnimacao[0]);
                                    
                                    return;
                                }
                                
                                
                            }
                        }, 0l, 3l);
                    }
                    else {
                        // Shown when another basic opening is still running. The view that was
                        // just opened is closed again, and its countdown is cancelled.
                        p.sendMessage(ConfigManager.EXISTS_OPEN_BOX(getMessages()));
                        p.closeInventory();
                        Bukkit.getScheduler().cancelTask(tarefaContador[0]);
                    }
                }else if(animação == 2){
                    final Inventory inv = Bukkit.createInventory(null, 45, getConfig().getString("titlebasic").replace("&", "§"));
                    p.openInventory(inv);
                    
                    
                    Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                        
                        Random random = new Random();
                        int i = 0;
                        int itens = 8;
                        
                        
                        public void run() {
                            int cor = random.nextInt(5);
                            ItemStack i1 = DMistery.this.itens[random2.nextInt(DMistery.this.itens.length)];
                            ItemStack i2 = DMistery.this.itens[random2.nextInt(DMistery.this.itens.length)];
                            ItemStack i3 = DMistery.this.itens[random2.nextInt(DMistery.this.itens.length)];
                            ItemStack i4 = DMistery.this.itens[random2.nextInt(DMistery.this.itens.length)];
                            ItemStack i5 = DMistery.this.itens[random2.nextInt(DMistery.this.itens.length)];
                            ItemStack i6 = DMistery.this.itens[random2.nextInt(DMistery.this.itens.length)];
                            ItemStack i7 = DMistery.this.itens[random2.nextInt(DMistery.this.itens.length)];
                            ItemStack i8 = DMistery.this.itens[random2.nextInt(DMistery.this.itens.length)];
                            ItemStack i9 = DMistery.this.itens[random2.nextInt(DMistery.this.itens.length)];
                            ItemStack i10 = DMistery.this.itens[random2.nextInt(DMistery.this.itens.length)];
                            
                            
                            if (itens <= 17) {
                                itens++;
                            }
                            if (itens == 9) { 
                                inv.setItem(17, i1);
                                inv.setItem(16, i2);
                                inv.setItem(15, i3);
                                inv.setItem(14, i4);
                                inv.setItem(13, i5);
                                inv.setItem(12, i6);
                                inv.setItem(11, i7);
                                inv.setItem(10, i8);
                                inv.setItem(9, i9);
                            }
                            if (itens == 10) { 
                                inv.setItem(17, i2);
                                inv.setItem(16, i3);
                                inv.setItem(15, i4);
                                inv.setItem(14, i5);
                                inv.setItem(13, i6);
                                inv.setItem(12, i7);
                                inv.setItem(11, i8);
                                inv.setItem(10, i9);
                                inv.setItem(9, i10);
                                
                                
                            }
                            if (itens == 11) { 
                                inv.setItem(17, i3);
                                inv.setItem(16, i4);
                                inv.setItem(15, i5);
                                inv.setItem(14, i6);
                                inv.setItem(13, i7);
                                inv.setItem(12, i8);
                                inv.setItem(11, i9);
                                inv.setItem(10, i10);
                                inv.setItem(9, i1);
                                
                            }
                            
                            if(i<=8) {
                                
                                
                                API.setItem(Material.STAINED_GLASS_PANE, 1 , (byte) cor, "§0", inv, i);
                                i++;
                                
                                
                                
                            }
                        }
                    }, 0l, 20l);
                }
                }
                else {
                    if(getConfig().getInt("Language") == 1){
                    p.sendMessage("§cVoce nao tem permissao!");
                    }else if(getConfig().getInt("Language") == 2){
                        p.sendMessage("§cYou do not have permission!");
                    }
                }
            }
            
            if(label.equalsIgnoreCase("forceopena")) {
                if (p.hasPermission("dmistery.forceopena")) {
                    // Same structure as /forceopenb, with the titleadvanced view, the stop2 and
                    // sinala signals, and three prizes instead of one. No box is taken.
                    final Inventory invcx = Bukkit.createInventory(null, 45, getConfig().getString("titleadvanced").replace("&", "§"));
                    p.openInventory(invcx);
                    // The countdown again runs at ticks 0, 20, 40, 60 and 80, raises sinala at
                    // tick 80, after the prizes at tick 57, and then cancels itself.
                    final int[] tarefaContador = new int[1];
                    tarefaContador[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                        
                        int contador = 5;
                        
                        public void run() { if (contador > 0) {
                            contador--;
                            if (contador == 0) {
                                sinala = true;
                                Bukkit.getScheduler().cancelTask(tarefaContador[0]);
                                                            return;
                            }
                        }
                    }
                    }, 0l, 20l);
                    // stop2 is shared with the advanced confirm in confirma, so either path blocks
                    // the other until its animation closes. A refused attempt shows the message
                    // and cancels its countdown.
                    if (!stop2) {
                        stop2 = true;
                        final int[] tarefaAnimacao = new int[1];
                        // Runs every 3 ticks from tick 0, as in the basic animation.
                        tarefaAnimacao[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                            int i = 0;
                            int ifim = 44;
                            int cor = 1;
                            
                            
                            public void run() {
                                // The left sweep covers slots 0–20 here, one slot fewer than
                                // basic, leaving room for three prizes in the middle.
                                if (i <= 20) {
                                    API.setItem(Material.STAINED_GLASS_PANE, 1 , (byte) cor, "§0", invcx, i);
                                    Sound s = SoundsUtil.CLICK.bukkitSound();
                                    pf.playSound(pf.getLocation(), s, 1.0F, 1.0F);
                                    
                                    i++;
                                    cor++;
                                    
                                    
                                }
                                // The right sweep covers slots 44 down to 24, with the same
                                // after-increment shading as the basic sweep.
                                if (ifim >= 24) {
                                    API.setItem(Material.STAINED_GLASS_PANE, 1 , (byte) cor, "§0", invcx, ifim);
                                    ifim--;
                                    
                                }
                                // After run 19 (tick 57), i is 20 and ifim is 24, which holds in
                                // no other run. Run 20 then fills slots 20 and 24, so slots 21 to
                                // 23 hold the prizes.
                                if (i == 20 && ifim == 24) {
                                    
                                    // Three independent draws over the 200 advanced slots. Two or
                                    // all three may land on the same slot and give the same item.
                                    final ItemStack item = itens2[random2.nextInt(itens2.length)];
                                    final ItemStack item1 = itens2[random2.nextInt(itens2.length)];
                                    final ItemStack item2 = itens2[random2.nextInt(itens2.length)];
                                    
                                    
                                    
                                    // Prizes go left to right: item in 21, item1 in 22, item2 in
                                    // 23.
                                    invcx.setItem(21, item);
                                    invcx.setItem(22, item1);
                                    invcx.setItem(23, item2);
                                    
                                    Sound s = SoundsUtil.LEVEL_UP.bukkitSound();
                                    pf.playSound(pf.getLocation(), s, 1.0F, 1.0F);
                                    
                                    // item goes to API.items once for each entry number from 1 to
                                    // 22, along with the advanced configuration and the player.
                                    // Numbers above 22 are never passed.
                                    API.items(getAdvanced(), 1, item, pf);
                                    API.items(getAdvanced(), 2, item, pf);
                                    API.items(getAdvanced(), 3, item, pf);
                                    API.items(getAdvanced(), 4, item, pf);
                                    API.items(getAdvanced(), 5, item, pf);
                                    API.items(getAdvanced(), 6, item, pf);
                                    API.items(getAdvanced(), 7, item, pf);
                                    API.items(getAdvanced(), 8, item, pf);
                                    API.items(getAdvanced(), 9, item, pf);
                                    API.items(getAdvanced(), 10, item, pf);
                                    API.items(getAdvanced(), 11, item, pf);
                                    API.items(getAdvanced(), 12, item, pf);
                                    API.items(getAdvanced(), 13, item, pf);
                                    API.items(getAdvanced(), 14, item, pf);
                                    API.items(getAdvanced(), 15, item, pf);
                                    API.items(getAdvanced(), 16, item, pf);
                                    API.items(getAdvanced(), 17, item, pf);
                                    API.items(getAdvanced(), 18, item, pf);
                                    API.items(getAdvanced(), 19, item, pf);
                                    API.items(getAdvanced(), 20, item, pf);
                                    API.items(getAdvanced(), 21, item, pf);
                                    API.items(getAdvanced(), 22, item, pf);
                                    // The same 22 calls for the middle prize, item1.
                                    API.items(getAdvanced(), 1, item1, pf);
                                    API.items(getAdvanced(), 2, item1, pf);
                                    API.items(getAdvanced(), 3, item1, pf);
                                    API.items(getAdvanced(), 4, item1, pf);
                                    API.items(getAdvanced(), 5, item1, pf);
                                    API.items(getAdvanced(), 6, item1, pf);
                                    API.items(getAdvanced(), 7, item1, pf);
                                    API.items(getAdvanced(), 8, item1, pf);
                                    API.items(getAdvanced(), 9, item1, pf);
                                    API.items(getAdvanced(), 10, item1, pf);
                                    API.items(getAdvanced(), 11, item1, pf);
                                    API.items(getAdvanced(), 12, item1, pf);
                                    API.items(getAdvanced(), 13, item1, pf);
                                    API.items(getAdvanced(), 14, item1, pf);
                                    API.items(getAdvanced(), 15, item1, pf);
                                    API.items(getAdvanced(), 16, item1, pf);
                                    API.items(getAdvanced(), 17, item1, pf);
                                    API.items(getAdvanced(), 18, item1, pf);
                                    API.items(getAdvanced(), 19, item1, pf);
                                    API.items(getAdvanced(), 20, item1, pf);
                                    API.items(getAdvanced(), 21, item1, pf);
                                    API.items(getAdvanced(), 22, item1, pf);
                                    // The same 22 calls for the right prize, item2, making 66
                                    // API.items calls in one tick for each advanced opening.
                                    API.items(getAdvanced(), 1, item2, pf);
                                    API.items(getAdvanced(), 2, item2, pf);
                                    API.items(getAdvanced(), 3, item2, pf);
                                    API.items(getAdvanced(), 4, item2, pf);
                                    API.items(getAdvanced(), 5, item2, pf);
                                    API.items(getAdvanced(), 6, item2, pf);
                                    API.items(getAdvanced(), 7, item2, pf);
                                    API.items(getAdvanced(), 8, item2, pf);
                                    API.items(getAdvanced(), 9, item2, pf);
                                    API.items(getAdvanced(), 10, item2, pf);
                                    API.items(getAdvanced(), 11, item2, pf);
                                    API.items(getAdvanced(), 12, item2, pf);
                                    API.items(getAdvanced(), 13, item2, pf);
                                    API.items(getAdvanced(), 14, item2, pf);
                                    API.items(getAdvanced(), 15, item2, pf);
                                    API.items(getAdvanced(), 16, item2, pf);
                                    API.items(getAdvanced(), 17, item2, pf);
                                    API.items(getAdvanced(), 18, item2, pf);
                                    API.items(getAdvanced(), 19, item2, pf);
                                    API.items(getAdvanced(), 20, item2, pf);
                                    API.items(getAdvanced(), 21, item2, pf);
                                    API.items(getAdvanced(), 22, item2, pf);
                                    
                                    
                                    
                                    
                                    
                                }
                                // Same wrap as in the basic animation, so each run starts with cor
                                // between 1 and 5.
                                if (cor == 6) {
                                    cor-=5;
                                }
                                // Clearing sinala and stop2 frees the advanced slot for the next
                                // opening. sinala is shared by every advanced opening, so the task
                                // then cancels itself.
                                if (sinala) {
                                    // Fires at tick 81. Unlike the basic task, there is no return
                                    // after cancelling, but nothing follows in run, so the effect
                                    // is the same.
                                    pf.closeInventory();
                                    sinala = false;
                                    stop2 = false;                              
                                    Bukkit.getScheduler().cancelTask(tarefaAnimacao[0]);
                                    
                                    
                                }
                                
                                
                            }
                        }, 0l, 3l);
                    }
                    else {
                        // The refused player gets the message from ConfigManager.EXISTS_OPEN_BOX.
                        // The empty view is closed and its countdown cancelled, so this attempt
                        // never raises sinala.
                        p.sendMessage(ConfigManager.EXISTS_OPEN_BOX(getMessages()));
                        p.closeInventory();
                        Bukkit.getScheduler().cancelTask(tarefaContador[0]);
                    }
                    
                    
                    
                    
                    
                    
                }
                else {
                    if(getConfig().getInt("Language") == 1){
                    p.sendMessage("§cVoce nao tem permissao!");
                    }else if(getConfig().getInt("Language") == 2){
                        p.sendMessage("§cYou do not have permission!");
                    }
                }
            }

			// Needs no permission and builds a fresh 27-slot menu on each call. GUIcx handles
			// clicks in it, recognising the menu by its title_command_cm title.
			if(label.equalsIgnoreCase("mysteriousboxes")){




				Inventory inv = Bukkit.createInventory(null, 27, getConfig().getString("title_command_cm").replace("&", "§"));

				// Slot 12 holds the basic icon, a CHEST named with titlebasic. GUIcx opens the
				// basic preview when a CHEST with meta is clicked in this menu.
				API.setItem(Material.CHEST, 1, (byte)0, getConfig().getString("titlebasic").replace("&", "§"), inv, 12);

				// Slot 14 holds the advanced icon, an ENDER_CHEST, which opens the advanced
				// preview.
				API.setItem(Material.ENDER_CHEST, 1, (byte)0, getConfig().getString("titleadvanced").replace("&", "§"), inv, 14);

				p.openInventory(inv);


			}



		}
		// Reported to Bukkit for every call that reaches this point without an earlier return.
		return false;
	}

	public boolean teste() {

            Bukkit.getScheduler().scheduleSyncRepeatingTask( this, new Runnable() {

                int conta = 5;

            public void run() {    
                if(conta > 0){
                    
                conta--;


            }
                if(conta == 0){
                    conta = -1;
                    avancada1 = true;       
                    
                    
                }
            }
            }, 0l, 20l);  
        return avancada1;
      }
	      
	      /**
	       * Locks the animation and preview views and drives the /mysteriousboxes menu. The
	       * animation and preview views share titles, so cancelling by title covers both, and a
	       * changed title in config.yml changes which views are locked.
	       */
	      @EventHandler
	      public void GUIcx(InventoryClickEvent e){
	        if(!(e.getWhoClicked() instanceof Player))return;
	        final  Player p = (Player) e.getWhoClicked();
	        // Cancelling stops items from being moved in or out of views titled titleadvanced or
	        // titlebasic, including the prize slots during an animation.
	        if(e.getInventory().getTitle().equals(getConfig().getString("titleadvanced").replace("&", "§"))){
	          e.setCancelled(true);
	        }
			    if(e.getInventory().getTitle().equals(getConfig().getString("titlebasic").replace("&", "§"))){
		          e.setCancelled(true);
		        }

				// Menu clicks are always cancelled; a CHEST or ENDER_CHEST with meta then chooses
				// a preview. The tests look only at type and meta, not at the slot clicked.
				if(e.getInventory().getTitle().equals(getConfig().getString("title_command_cm").replace("&", "§"))){
					e.setCancelled(true);
					// A click outside the view has no current item.
					if(e.getCurrentItem() == null) return;


					// Builds the basic preview afresh on each click, reading box-basic.yml through
					// the cached getBasic.
					if(e.getCurrentItem().getType().equals(Material.CHEST) && e.getCurrentItem().hasItemMeta()){

						// 45 slots with the titlebasic title, so the cancel above also locks this
						// view.
						Inventory invvercxb = Bukkit.createInventory(null, 45, getConfig().getString("titlebasic").replace("&", "§"));



						ItemStack caixab = new ItemStack(Material.CHEST);
						ItemMeta metab = caixab.getItemMeta();
//add nome item
						metab.setDisplayName(getConfig().getString("name_basic_box_cm").replace("&", "§"));
//add lore item
						ArrayList<String> lore2 = new ArrayList<String>();
						lore2.add("  ");

						lore2.add(getConfig().getString("lore_basic_box_cm").replace("&", "§"));
						metab.setLore(lore2);
						caixab.setItemMeta(metab);
						// The header icon sits in the middle of the top row, named and described
						// from config.yml.
						invvercxb.setItem(4, caixab);



						ItemStack it = null;
						ItemMeta mt = null;
						// Entries fill slots starting at 10, the second column of the second row.
						int slot = 10;

						// Walks items_cxb.item1, item2 and so on, ending at the first number for
						// which getString gives null, so entries after a gap in the numbering are
						// not shown.
						for(int i = 1; getBasic().getString("items_cxb.item" + Integer.valueOf(i)) !=null; i++){


							// Builds the icon from a numeric item id, the Quantidade amount and
							// the Item_Data value cast to short. A missing key reads as 0 through
							// getInt.
							it = new ItemStack(getBasic().getInt("items_cxb.item" + Integer.toString(i) + ".Item_ID"), getBasic().getInt("items_cxb.item" + Integer.toString(i) + ".Quantidade"),
									(short)getBasic().getInt("items_cxb.item" + Integer.toString(i) + ".Item_Data"));
							mt = it.getItemMeta();
//Nome
							mt.setDisplayName(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Nome").replace("&", "§"));

							// Enchantments are read only when Encantamento is true. getBoolean
							// gives false for a missing key.
							if(getBasic().getBoolean("items_cxb.item" + Integer.toString(i) + ".Encantamento")){


								// Each enchantment is added only when its key under
								// Lista_de_Encantamentos exists, at the configured level. The true
								// argument lets the level go past the enchantment's normal
								// maximum. Keys are matched exactly as spelled in these checks, so
								// a key spelled otherwise in the file is skipped.
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.sharpness") != null){
									mt.addEnchant(Enchantment.DAMAGE_ALL, getBasic().getInt("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.sharpness"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.unbreaking") !=null){
									mt.addEnchant(Enchantment.DURABILITY, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.unbreaking"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.protection") !=null){
									mt.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.protection"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fireprotection") !=null){
									mt.addEnchant(Enchantment.PROTECTION_FIRE, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.fireprotection"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.blastprotection") !=null){
									mt.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.blastprotection"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fireaspect") !=null){
									mt.addEnchant(Enchantment.FIRE_ASPECT, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.fireaspect"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fortune") !=null){
									mt.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.fortune"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.efficiency") !=null){
									mt.addEnchant(Enchantment.DIG_SPEED, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.efficiency"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.smite") !=null){
									mt.addEnchant(Enchantment.DAMAGE_UNDEAD, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.smite"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.looting") !=null){
									mt.addEnchant(Enchantment.LOOT_BONUS_MOBS, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.looting"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.baneofarthropods") !=null){
									mt.addEnchant(Enchantment.DAMAGE_ARTHROPODS, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.baneofarthropods"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.knockback") !=null){
									mt.addEnchant(Enchantment.KNOCKBACK, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.knockback"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.silktouch") !=null){
									mt.addEnchant(Enchantment.SILK_TOUCH, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.silktouch"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.projectileprotection") !=null){
									mt.addEnchant(Enchantment.PROTECTION_PROJECTILE, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.projectileprotection"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.thorns") !=null){
									mt.addEnchant(Enchantment.THORNS, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.thorns"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.featherfalling") !=null){
									mt.addEnchant(Enchantment.PROTECTION_FALL, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.featherfalling"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.respiration") !=null){
									mt.addEnchant(Enchantment.OXYGEN, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.respiration"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.aquaaffinity") !=null){
									mt.addEnchant(Enchantment.WATER_WORKER, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.aquaaffinity"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.power") != null){
									mt.addEnchant(Enchantment.ARROW_DAMAGE, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.power"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.flame") !=null){
									mt.addEnchant(Enchantment.ARROW_FIRE, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.flame"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.punch") != null){
									mt.addEnchant(Enchantment.ARROW_KNOCKBACK, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.punch"), true);
								}
								if(getBasic().getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.infity") != null){
									mt.addEnchant(Enchantment.ARROW_INFINITE, getBasic().getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.infity"), true);
								}


							}

//Lore
							ArrayList<String> lore = new ArrayList<String>();
							// Chance counts slots of the 200-slot pool, so half of it is the
							// percentage: Chance 15 shows as 7.5%, and Chance 20 as 10%. The lore
							// text is in Portuguese whatever Language is set to.
							double chance  = getBasic().getInt("items_cxb.item" + Integer.toString(i) + ".Chance") / 2.0;
							lore.add("  ");
							lore.add("§b" + new DecimalFormat("0.#").format(chance) + "% de chance");
							mt.setLore(lore);

							it.setItemMeta(mt);

							for(int i2 = 1; i2 < 21; i2++){

								invvercxb.setItem(slot, it);
							}
							// Skips the edge columns: after slot 16 comes 19, after 25 comes 28,
							// after 34 comes 37, so entries sit in columns 1–7 of rows 1–4. For
							// example, entry 7 lands in slot 16 and entry 8 in slot 19. Nothing is
							// skipped after 43, so entry 29 lands in slot 44.
							if(slot == 16){
								slot = slot + 2;
							}
							if(slot == 25){
								slot = slot + 2;
							}
							if(slot == 34){
								slot = slot + 2;
							}

							// Advances after the skip checks, which is why each skip adds 2 and
							// the full step from 16 to 19 is 3.
							slot++;


						}


						// Opening the preview replaces the menu view for this player.
						p.openInventory(invvercxb);

					}

					// Same steps for the advanced preview, read from box-advanced.yml under items
					// rather than items_cxb.
					if(e.getCurrentItem().getType().equals(Material.ENDER_CHEST) && e.getCurrentItem().hasItemMeta()){

						// 54 slots here against 45 in the basic preview, with the titleadvanced
						// title so the same cancel applies.
						Inventory invvercxa = Bukkit.createInventory(null, 54, getConfig().getString("titleadvanced").replace("&", "§"));



						ItemStack caixaa = new ItemStack(Material.ENDER_CHEST);
						ItemMeta metaa = caixaa.getItemMeta();
//add nome item
						metaa.setDisplayName(getConfig().getString("name_advanced_box_cm").replace("&", "§"));
//add lore item
						ArrayList<String> lore2 = new ArrayList<String>();


						lore2.add("  ");

						lore2.add(getConfig().getString("lore_advanced_box_cm").replace("&", "§"));
						metaa.setLore(lore2);
						caixaa.setItemMeta(metaa);
						invvercxa.setItem(4, caixaa);



						ItemStack it = null;
						ItemMeta mt = null;
						int slot = 10;

						// Same gap-ended walk, over items.item1, item2 and so on.
						for(int i = 1; getAdvanced().getString("items.item" + Integer.valueOf(i)) !=null; i++){


							it = new ItemStack(getAdvanced().getInt("items.item" + Integer.toString(i) + ".Item_ID"), getAdvanced().getInt("items.item" + Integer.toString(i) + ".Quantidade"),
									(short)getAdvanced().getInt("items.item" + Integer.toString(i) + ".Item_Data"));
							mt = it.getItemMeta();
//Nome
							mt.setDisplayName(getAdvanced().getString("items.item" + Integer.toString(i) + ".Nome").replace("&", "§"));

							// Same enchantment reading as in the basic preview, under items.itemN.
							if(getAdvanced().getBoolean("items.item" + Integer.toString(i) + ".Encantamento")){


								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.sharpness") != null){
									mt.addEnchant(Enchantment.DAMAGE_ALL, getAdvanced().getInt("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.sharpness"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.unbreaking") !=null){
									mt.addEnchant(Enchantment.DURABILITY, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.unbreaking"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.protection") !=null){
									mt.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.protection"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fireprotection") !=null){
									mt.addEnchant(Enchantment.PROTECTION_FIRE, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.fireprotection"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.blastprotection") !=null){
									mt.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.blastprotection"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fireaspect") !=null){
									mt.addEnchant(Enchantment.FIRE_ASPECT, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.fireaspect"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fortune") !=null){
									mt.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.fortune"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.efficiency") !=null){
									mt.addEnchant(Enchantment.DIG_SPEED, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.efficiency"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.smite") !=null){
									mt.addEnchant(Enchantment.DAMAGE_UNDEAD, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.smite"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.looting") !=null){
									mt.addEnchant(Enchantment.LOOT_BONUS_MOBS, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.looting"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.baneofarthropods") !=null){
									mt.addEnchant(Enchantment.DAMAGE_ARTHROPODS, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.baneofarthropods"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.knockback") !=null){
									mt.addEnchant(Enchantment.KNOCKBACK, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.knockback"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.silktouch") !=null){
									mt.addEnchant(Enchantment.SILK_TOUCH, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.silktouch"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.projectileprotection") !=null){
									mt.addEnchant(Enchantment.PROTECTION_PROJECTILE, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.projectileprotection"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.thorns") !=null){
									mt.addEnchant(Enchantment.THORNS, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.thorns"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.featherfalling") !=null){
									mt.addEnchant(Enchantment.PROTECTION_FALL, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.featherfalling"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.respiration") !=null){
									mt.addEnchant(Enchantment.OXYGEN, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.respiration"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.aquaaffinity") !=null){
									mt.addEnchant(Enchantment.WATER_WORKER, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.aquaaffinity"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.power") != null){
									mt.addEnchant(Enchantment.ARROW_DAMAGE, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.power"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.flame") !=null){
									mt.addEnchant(Enchantment.ARROW_FIRE, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.flame"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.punch") != null){
									mt.addEnchant(Enchantment.ARROW_KNOCKBACK, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.punch"), true);
								}
								if(getAdvanced().getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.infity") != null){
									mt.addEnchant(Enchantment.ARROW_INFINITE, getAdvanced().getInt("items.item" + i + ".Lista_de_Encantamentos.infity"), true);
								}


							}

//Lore
							ArrayList<String> lore = new ArrayList<String>();
							// Same halving as the basic preview: Chance 15 shows as 7.5%.
							double chance  = getAdvanced().getInt("items.item" + Integer.toString(i) + ".Chance") / 2.0;
							lore.add("  ");
							lore.add("§b" + new DecimalFormat("0.#").format(chance) + "% de chance");
							mt.setLore(lore);

							it.setItemMeta(mt);

							for(int i2 = 1; i2 < 21; i2++){

								invvercxa.setItem(slot, it);
							}
							// Same layout as the basic preview: columns 1–7 of rows 1–4, starting
							// at slot 10.
							if(slot == 16){
								slot = slot + 2;
							}
							if(slot == 25){
								slot = slot + 2;
							}
							if(slot == 34){
								slot = slot + 2;
							}

							slot++;


						}

						// Opens the advanced preview in place of the menu.
						p.openInventory(invvercxa);

					}


				}

	      }  
	      
	      /**
	       * Turns a right-click with a box in hand into a confirm view. A box is known only by its
	       * type plus a display name equal to the converted titlebasic or titleadvanced, so any
	       * chest renamed to exactly that text also counts.
	       */
	      @EventHandler
	      public void AbrirCaixa(PlayerInteractEvent e){
	        Player p = e.getPlayer();
	        ItemStack item = p.getItemInHand();
	        // Type is tested before getItemMeta, so an empty hand or any other item never reaches
	        // the meta calls. Left clicks and physical actions are ignored.
	        if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && (item.getType().equals(Material.CHEST)) && item.getItemMeta().hasDisplayName() &&
	          item.getItemMeta().getDisplayName().equals(getConfig().getString("titlebasic").replace("&", "§"))){

	      // Cancelling stops the chest from being placed when the click targets a block. The box
	      // stays in hand until a confirm takes it.
	      e.setCancelled(true);	
	          
	    // 36-slot confirm view. confirma recognises clicks here by its title_purchase_basic_box
	    // title.
	    Inventory inv = Bukkit.createInventory(null, 36, getConfig().getString("title_purchase_basic_box").replace("&", "§"));
	    
	    ItemStack caixab = new ItemStack(Material.CHEST);
	    ItemMeta metab = caixab.getItemMeta();
	    metab.setDisplayName(getConfig().getString("titlebasic").replace("&", "§"));
	    caixab.setItemMeta(metab);
	    inv.setItem(4, caixab);
	    
	    // Wool with data 5 at slot 20 is the confirm button. confirma matches it by the
	    // name_wool_confirm name, not by colour or slot.
	    ItemStack confirmar = new ItemStack(Material.WOOL, 1, (short)5);
	    ItemMeta metaconfirmar = confirmar.getItemMeta();
	    metaconfirmar.setDisplayName(getConfig().getString("name_wool_confirm").replace("&", "§"));
	    confirmar.setItemMeta(metaconfirmar);
	    inv.setItem(20, confirmar);
	    
	    // Wool with data 14 at slot 24 is the cancel button, matched by the name_wool_cancel name.
	    ItemStack can = new ItemStack(Material.WOOL, 1, (short)14);
	    ItemMeta metacan = can.getItemMeta();
	    metacan.setDisplayName(getConfig().getString("name_wool_cancel").replace("&", "§"));
	    can.setItemMeta(metacan);
	    inv.setItem(24, can);

	    p.openInventory(inv);
	        
	    
	  }
	        // Advanced box: same view layout under the title_purchase_advanced_box title. Both ifs
	        // are tested on every interaction, but an item can pass only one of the type tests.
	        if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && (item.getType().equals(Material.ENDER_CHEST)) && item.getItemMeta().hasDisplayName() &&
	                item.getItemMeta().getDisplayName().equals(getConfig().getString("titleadvanced").replace("&", "§"))){
	            
	            e.setCancelled(true);      
	                
	          Inventory inv = Bukkit.createInventory(null, 36, getConfig().getString("title_purchase_advanced_box").replace("&", "§"));
	          
	          ItemStack avan = new ItemStack(Material.ENDER_CHEST);
	          ItemMeta avanmt = avan.getItemMeta();
	          avanmt.setDisplayName(getConfig().getString("titleadvanced").replace("&", "§"));
	          avan.setItemMeta(avanmt);
	          inv.setItem(4, avan);
	          
	          ItemStack confirmar = new ItemStack(Material.WOOL, 1, (short)5);
	          ItemMeta metaconfirmar = confirmar.getItemMeta();
	          metaconfirmar.setDisplayName(getConfig().getString("name_wool_confirm").replace("&", "§"));
	          confirmar.setItemMeta(metaconfirmar);
	          inv.setItem(20, confirmar);
	          
	          ItemStack can = new ItemStack(Material.WOOL, 1, (short)14);
	          ItemMeta metacan = can.getItemMeta();
	          metacan.setDisplayName(getConfig().getString("name_wool_cancel").replace("&", "§"));
	          can.setItemMeta(metacan);
	          inv.setItem(24, can);

	          p.openInventory(inv);
	              
	          
	        }
	      }
	      
	      /**
	       * Handles the two confirm views. A confirm click opens the animation view at once,
	       * starts the countdown, and only then checks the slot flag. When the slot is free, it
	       * takes one box from the hand and starts the animation; otherwise it refuses without
	       * taking anything.
	       */
	      @EventHandler
	      
	      public void confirma(InventoryClickEvent e) {
	        
	        if(!(e.getWhoClicked() instanceof Player)) {
	            return;
	        }
	        final Player p = (Player) e.getWhoClicked();
			// Advanced confirm view, recognised by its title. Clicks are cancelled first, so the
			// buttons cannot be taken.
			if (e.getInventory().getTitle().equals(getConfig().getString("title_purchase_advanced_box").replace("&", "§"))) {
	          
	          e.setCancelled(true);
	          // A click on an empty slot or outside the view has no item meta to match.
	          if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) return;
	          // The cancel button only closes the view; nothing is taken.
	          if(e.getCurrentItem().getItemMeta().hasDisplayName() &&  e.getCurrentItem().getItemMeta().getDisplayName().equals(getConfig().getString("name_wool_cancel").replace("&", "§"))) {
	                p.closeInventory();
	          }
	          if(e.getCurrentItem().getItemMeta().hasDisplayName() &&  e.getCurrentItem().getItemMeta().getDisplayName().equals(getConfig().getString("name_wool_confirm").replace("&", "§"))) {
	              e.setCancelled(true);
	              
                // Opening this view replaces the confirm view, so a second confirm click cannot
                // land in the same view.
                final Inventory invcx = Bukkit.createInventory(null, 45, getConfig().getString("titleadvanced").replace("&", "§"));
	              
	              final Player pf = p;
	              p.openInventory(invcx);
	              final int[] tarefaContador = new int[1];
	              // Scheduled with plugin as owner, the same instance as this listener. The
	              // countdown matches /forceopena's and raises sinala at tick 80.
	              tarefaContador[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
	                    
	                  int contador = 5;
	                  
	                  public void run() { if (contador > 0) {
	                      contador--;
	                      if (contador == 0) {
	                          sinala = true;
	                          Bukkit.getScheduler().cancelTask(tarefaContador[0]);
	                                              return;
	                      }
	                  }
	              }
	              }, 0l, 20l);
	                      // Same stop2 slot as /forceopena. The box is taken only after this check
	                      // passes, so a refused confirm keeps it.
	                      if (!stop2) {
	                          PlayerInventory invp = p.getInventory();
	                          
	                          // Takes one box from the held stack by setting its amount one lower;
	                          // a single box empties the held slot instead. It acts on whatever
	                          // stack is in the hand at the moment of the click.
	                          if(p.getItemInHand().getAmount() > 1){
	                              p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
	                          }                               
	                          else invp.setItem(invp.getHeldItemSlot(), null);
	                          
	                          // A level-up sound marks the confirmed opening. /forceopena plays no
	                          // sound at its start.
	                          Sound s = SoundsUtil.LEVEL_UP.bukkitSound();
	                          pf.playSound(pf.getLocation(), s, 1.0F, 1.0F);

	                          stop2 = true;
	                          final int[] tarefaAnimacao = new int[1];
	                          // Same sweep and timing as /forceopena: prizes at tick 57 and the
	                          // close at tick 81.
	                          tarefaAnimacao[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
	                              int i = 0;
	                              int ifim = 44;
	                              int cor = 1;
	                              
	                              
	                            public void run() {
	                                if (i <= 20) {
	                                    API.setItem(Material.STAINED_GLASS_PANE, 1 , (byte) cor, "§0", invcx, i);
	                                    Sound s = SoundsUtil.CLICK.bukkitSound();
	                                    pf.playSound(pf.getLocation(), s, 1.0F, 1.0F);
	                                    
	                                    i++;
	                                    cor++;
	                                    
	                                    
	                                }
	                                if (ifim >= 24) {
	                                    API.setItem(Material.STAINED_GLASS_PANE, 1 , (byte) cor, "§0", invcx, ifim);
	                                    ifim--;
	                                    
	                                }
	                                // Same one-time trigger after run 19, with three independent
	                                // draws from the advanced pool.
	                                if (i == 20 && ifim == 24) {
	                                    
	                                    final ItemStack item = itens2[random2.nextInt(itens2.length)];
	                                    final ItemStack item1 = itens2[random2.nextInt(itens2.length)];
	                                    final ItemStack item2 = itens2[random2.nextInt(itens2.length)];
	                                    
	                                    
	                                    
	                                    invcx.setItem(21, item);
	                                    invcx.setItem(22, item1);
	                                    invcx.setItem(23, item2);
	                                    
	                                    Sound s = SoundsUtil.LEVEL_UP.bukkitSound();
	                                    pf.playSound(pf.getLocation(), s, 1.0F, 1.0F);
	                                    
	                                    // The same 66 API.items calls as in /forceopena: entries
	                                    // 1–22 for each of the three prizes.
	                                    API.items(getAdvanced(), 1, item, pf);
	                                    API.items(getAdvanced(), 2, item, pf);
	                                    API.items(getAdvanced(), 3, item, pf);
	                                    API.items(getAdvanced(), 4, item, pf);
	                                    API.items(getAdvanced(), 5, item, pf);
	                                    API.items(getAdvanced(), 6, item, pf);
	                                    API.items(getAdvanced(), 7, item, pf);
	                                    API.items(getAdvanced(), 8, item, pf);
	                                    API.items(getAdvanced(), 9, item, pf);
	                                    API.items(getAdvanced(), 10, item, pf);
	                                    API.items(getAdvanced(), 11, item, pf);
	                                    API.items(getAdvanced(), 12, item, pf);
	                                    API.items(getAdvanced(), 13, item, pf);
	                                    API.items(getAdvanced(), 14, item, pf);
	                                    API.items(getAdvanced(), 15, item, pf);
	                                    API.items(getAdvanced(), 16, item, pf);
	                                    API.items(getAdvanced(), 17, item, pf);
	                                    API.items(getAdvanced(), 18, item, pf);
	                                    API.items(getAdvanced(), 19, item, pf);
	                                    API.items(getAdvanced(), 20, item, pf);
	                                    API.items(getAdvanced(), 21, item, pf);
	                                    API.items(getAdvanced(), 22, item, pf);
	                                    API.items(getAdvanced(), 1, item1, pf);
	                                    API.items(getAdvanced(), 2, item1, pf);
	                                    API.items(getAdvanced(), 3, item1, pf);
	                                    API.items(getAdvanced(), 4, item1, pf);
	                                    API.items(getAdvanced(), 5, item1, pf);
	                                    API.items(getAdvanced(), 6, item1, pf);
	                                    API.items(getAdvanced(), 7, item1, pf);
	                                    API.items(getAdvanced(), 8, item1, pf);
	                                    API.items(getAdvanced(), 9, item1, pf);
	                                    API.items(getAdvanced(), 10, item1, pf);
	                                    API.items(getAdvanced(), 11, item1, pf);
	                                    API.items(getAdvanced(), 12, item1, pf);
	                                    API.items(getAdvanced(), 13, item1, pf);
	                                    API.items(getAdvanced(), 14, item1, pf);
	                                    API.items(getAdvanced(), 15, item1, pf);
	                                    API.items(getAdvanced(), 16, item1, pf);
	                                    API.items(getAdvanced(), 17, item1, pf);
	                                    API.items(getAdvanced(), 18, item1, pf);
	                                    API.items(getAdvanced(), 19, item1, pf);
	                                    API.items(getAdvanced(), 20, item1, pf);
	                                    API.items(getAdvanced(), 21, item1, pf);
	                                    API.items(getAdvanced(), 22, item1, pf);
	                                    API.items(getAdvanced(), 1, item2, pf);
	                                    API.items(getAdvanced(), 2, item2, pf);
	                                    API.items(getAdvanced(), 3, item2, pf);
	                                    API.items(getAdvanced(), 4, item2, pf);
	                                    API.items(getAdvanced(), 5, item2, pf);
	                                    API.items(getAdvanced(), 6, item2, pf);
	                                    API.items(getAdvanced(), 7, item2, pf);
	                                    API.items(getAdvanced(), 8, item2, pf);
	                                    API.items(getAdvanced(), 9, item2, pf);
	                                    API.items(getAdvanced(), 10, item2, pf);
	                                    API.items(getAdvanced(), 11, item2, pf);
	                                    API.items(getAdvanced(), 12, item2, pf);
	                                    API.items(getAdvanced(), 13, item2, pf);
	                                    API.items(getAdvanced(), 14, item2, pf);
	                                    API.items(getAdvanced(), 15, item2, pf);
	                                    API.items(getAdvanced(), 16, item2, pf);
	                                    API.items(getAdvanced(), 17, item2, pf);
	                                    API.items(getAdvanced(), 18, item2, pf);
	                                    API.items(getAdvanced(), 19, item2, pf);
	                                    API.items(getAdvanced(), 20, item2, pf);
	                                    API.items(getAdvanced(), 21, item2, pf);
	                                    API.items(getAdvanced(), 22, item2, pf);
                                        
                                        
	                                    
	                                    
	                                    
	                                }
	                                if (cor == 6) {
	                                    cor-=5;
	                                }
	                                // Frees stop2 and clears sinala for the next advanced opening
	                                // from either path.
	                                if (sinala) {
	                                    pf.closeInventory();
	                                    sinala = false;
	                                    stop2 = false;                              
	                                    Bukkit.getScheduler().cancelTask(tarefaAnimacao[0]);
	                                    
	                                    
	                                }
	                                
	                                
	                            }
	                            }, 0l, 3l);
	              }
	                      else {
	                          // Refused while another advanced opening runs. The box stays in
	                          // hand, and this attempt's countdown is cancelled so it raises no
	                          // signal.
	                          p.sendMessage(ConfigManager.EXISTS_OPEN_BOX(getMessages()));
	                          p.closeInventory();
	                          Bukkit.getScheduler().cancelTask(tarefaContador[0]);
	                      }
	            
	          }
	          
	        }
			// Basic confirm view, handled like the advanced one but with stop, sinalb, one prize
			// and entry numbers 1–17.
			if (e.getInventory().getTitle().equals(getConfig().getString("title_purchase_basic_box").replace("&", "§"))) {

				e.setCancelled(true);
				if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) return;
				if(e.getCurrentItem().getItemMeta().hasDisplayName() &&  e.getCurrentItem().getItemMeta().getDisplayName().equals(getConfig().getString("name_wool_cancel").replace("&", "§"))) {
					p.closeInventory();
				}
				// The confirm button opens a 45-slot titlebasic view, and its tasks are scheduled
				// under plugin.
				if(e.getCurrentItem().getItemMeta().hasDisplayName() &&  e.getCurrentItem().getItemMeta().getDisplayName().equals(getConfig().getString("name_wool_confirm").replace("&", "§"))) {
					e.setCancelled(true);
					final Player pf = p;
					final Inventory invcxb = Bukkit.createInventory(null, 45, getConfig().getString("titlebasic").replace("&", "§"));
					p.openInventory(invcxb);
					final int[] tarefaContador = new int[1];
					tarefaContador[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

						int contador = 5;

						public void run() { if (contador > 0) {
							contador--;
							if (contador == 0) {
								sinalb = true;
								Bukkit.getScheduler().cancelTask(tarefaContador[0]);
								return;
							}
						}
						}
					}, 0l, 20l);
					// stop is shared with /forceopenb, so only one basic opening runs at a time
					// across both paths. The box is taken only once this check passes.
					if (!stop) {
						PlayerInventory invp = p.getInventory();

						// Takes one box from the hand as in the advanced confirm: more than one
						// means the amount drops by one, exactly one means the held slot is
						// cleared.
						if(p.getItemInHand().getAmount() > 1){
							p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
						}
						else invp.setItem(invp.getHeldItemSlot(), null);

						Sound s = SoundsUtil.LEVEL_UP.bukkitSound();
						pf.playSound(pf.getLocation(), s, 1.0F, 1.0F);

						// Set before the animation is scheduled, so any later confirm or
						// /forceopenb sees the slot taken.
						stop = true;
						final int[] tarefaAnimacao = new int[1];
						tarefaAnimacao[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

							int i = 0;
							int ifim = 44;
							int cor = 1;

							public void run() {
								if (i <= 21) {
									API.setItem(Material.STAINED_GLASS_PANE, 1 , (byte) cor, "§0", invcxb, i);

									Sound s = SoundsUtil.CLICK.bukkitSound();
									pf.playSound(pf.getLocation(), s, 1.0F, 1.0F);

									i++;
									cor++;


								}
								if (ifim >= 23) {
									API.setItem(Material.STAINED_GLASS_PANE, 1 , (byte) cor, "§0", invcxb, ifim);
									ifim--;

								}
								// Same trigger as /forceopenb: after run 20, at tick 60, with i at
								// 21 and ifim at 23.
								if (i == 21 && ifim == 23) {
									final ItemStack item = itens[random2.nextInt(itens.length)];
									invcxb.setItem(22, item);

									Sound s = SoundsUtil.LEVEL_UP.bukkitSound();
									pf.playSound(pf.getLocation(), s, 1.0F, 1.0F);



									// Passes the prize to API.itemsCxb with entry numbers 1–17 and
									// the basic configuration.
									API.itemsCxb(getBasic(), 1, item, pf);
									API.itemsCxb(getBasic(), 2, item, pf);
									API.itemsCxb(getBasic(), 3, item, pf);
									API.itemsCxb(getBasic(), 4, item, pf);
									API.itemsCxb(getBasic(), 5, item, pf);
									API.itemsCxb(getBasic(), 6, item, pf);
									API.itemsCxb(getBasic(), 7, item, pf);
									API.itemsCxb(getBasic(), 8, item, pf);
									API.itemsCxb(getBasic(), 9, item, pf);
									API.itemsCxb(getBasic(), 10, item, pf);
									API.itemsCxb(getBasic(), 11, item, pf);
									API.itemsCxb(getBasic(), 12, item, pf);
									API.itemsCxb(getBasic(), 13, item, pf);
									API.itemsCxb(getBasic(), 14, item, pf);
									API.itemsCxb(getBasic(), 15, item, pf);
									API.itemsCxb(getBasic(), 16, item, pf);
									API.itemsCxb(getBasic(), 17, item, pf);




								}
								if (cor == 6) {
									cor-=5;
								}
								// At tick 81, clears sinalb and stop, then cancels the task and
								// returns, freeing the basic slot.
								if (sinalb) {
									pf.closeInventory();
									sinalb = false;
									stop = false;
									Bukkit.getScheduler().cancelTask(tarefaAnimacao[0]);



									return;
								}


							}
						}, 0l, 3l);
					}
					else {
						// Refused: no box is taken, and the countdown is cancelled so this attempt
						// never raises sinalb.
						p.sendMessage(ConfigManager.EXISTS_OPEN_BOX(getMessages()));
						p.closeInventory();
						Bukkit.getScheduler().cancelTask(tarefaContador[0]);
					}

				}

			}
	      }

}
