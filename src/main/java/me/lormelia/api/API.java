/*
 * Builds Bukkit item stacks from numbered entries in the plugin's YAML config and acts when a
 * player's item matches one of them. USE_IN_ENABLE_BASIC walks the items_cxb section and
 * USE_IN_ENABLE_ADVANCED walks the items section. Each builds every entry's named, enchanted stack
 * and copies it into a caller-supplied array once per point of its Chance, which forms a weighted
 * pool. itemsCxb and items rebuild a single entry i through checkItem in the same way. If the
 * given stack equals that entry, each can add it to the player, run a console command and
 * broadcast to everyone, and each of these steps has its own config flag. The only shared state is
 * the static plugin reference, which supplies the box titles; setItem, itemSemEnch and armaduras
 * are standalone builders.
 */
package me.lormelia.api;

import me.lormelia.DMistery;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class API {
  /**
   * Read once, when the class is first initialised, so DMistery.plugin must already be set by
   * then. Nothing here reassigns pl, so a null captured at that moment stays null and breaks the
   * broadcast branches when they read the box titles.
   */
  static DMistery pl = DMistery.plugin;

  /**
   * Handles entry i of the items_cxb section for a given stack and player. The entry is rebuilt
   * into an expected stack, and the given item triggers the configured actions only if it equals
   * that stack exactly. When the entry is absent the call does nothing, so a caller can try
   * indices without checking them first.
   */
  public static void itemsCxb(FileConfiguration config, int i, ItemStack item, Player player) {
    // Returns non-null when the config has a value at this path, so a missing item index skips the
    // whole method.
    if(config.getString("items_cxb.item" + i) != null){
      int id = config.getInt("items_cxb.item" + i + ".Item_ID");
      int quantidade = config.getInt("items_cxb.item" + i + ".Quantidade");
      int data = config.getInt("items_cxb.item" + i + ".Item_Data");
      // Nome must exist, because replace is called on the result directly. Turning & into §
      // converts config colour codes into the section-sign form that Minecraft renders.
      String nome = config.getString("items_cxb.item" + i + ".Nome").replace("&", "§");
      boolean encantamento = config.getBoolean("items_cxb.item" + i + ".Encantamento");
      // Each enchantment is read twice. The String only records whether the key is present at all
      // (null means absent), and the int is its level. getInt yields 0 when the key is missing or
      // not numeric, which is why presence is judged from the String instead.
      String sharpness = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.sharpness");
      int sharpnessi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.sharpness");
      String unbreaking = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.unbreaking");
      int unbi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.unbreaking");
      String protection = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.protection");
      int protectioni = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.protection");
      String fireprotection = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.fireprotection");
      int fireprotectioni = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.fireprotection");
      String blastprotection = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.blastprotection");
      int blastprotectioni = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.blastprotection");
      String fireaspect = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.fireaspect");
      int fireaspecti = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.fireaspect");
      String fortune = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.fortune");
      int fortunei = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.fortune");
      String efficiency = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.efficiency");
      int efficiencyi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.efficiency");
      String smite = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.smite");
      int smitei = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.smite");
      String looting = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.looting");
      int lootingi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.looting");
      String baneofarthropods = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.baneofarthropods");
      int baneofarthropodsi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.baneofarthropods");
      String knockback = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.knockback");
      int knockbacki = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.knockback");
      String silktouch = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.silktouch");
      int silktouchi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.silktouch");
      String projectileprotection = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.projectileprotection");
      int projectileprotectioni = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.projectileprotection");
      String thorns = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.thorns");
      int thornsi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.thorns");
      String featherfalling = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.featherfalling");
      int featherfallingi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.featherfalling");
      String respiration = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.respiration");
      int respirationi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.respiration");
      String aquaaffinity = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.aquaaffinity");
      int aquaaffinityi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.aquaaffinity");
      String power = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.power");
      int poweri = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.power");
      String flame = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.flame");
      int flamei = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.flame");
      String punch = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.punch");
      int punchi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.punch");
      String infity = config.getString("items_cxb.item" + i + ".Lista_de_Encantamentos.infity");
      int infityi = config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.infity");

      // Builds the expected stack with the same steps USE_IN_ENABLE_BASIC uses for the pool: the
      // same id, amount, data, translated name and enchantment levels. A stack drawn from that
      // pool therefore compares equal here.
      ItemStack itemCerto = checkItem(id, quantidade, data, nome, encantamento, sharpness, sharpnessi, unbreaking, unbi, protection, protectioni, fireprotection, fireprotectioni, blastprotection, blastprotectioni, fireaspect, fireaspecti, fortune, fortunei, efficiency, efficiencyi, smite, smitei, looting, lootingi, baneofarthropods, baneofarthropodsi, knockback, knockbacki, silktouch, silktouchi, projectileprotection, projectileprotectioni, thorns, thornsi, featherfalling, featherfallingi, respiration, respirationi, aquaaffinity, aquaaffinityi, power, poweri, flame, flamei, punch, punchi, infity, infityi);

      // The three flags are independent, so one match can add the item, run a command and
      // broadcast, all in that order. Each branch repeats the equality check, so a mismatched
      // stack triggers none of them.
      if (config.getBoolean("items_cxb.item" + i + ".Adicionar_Item")) {
        // ItemStack.equals also compares the amount along with type, data and meta. A stack with
        // the right name and enchantments but a different Quantidade does not match.
        if (item.equals(itemCerto)) {
          player.getInventory().addItem(itemCerto);
        }
      }
      if (config.getBoolean("items_cxb.item" + i + ".Ativar_Comando")) {
        if (item.equals(itemCerto)) {
          // Comando must be present when Ativar_Comando is true. Only %player% is substituted, for
          // example "give %player% diamond 1" becomes "give Steve diamond 1".
          String cmd = config.getString("items_cxb.item" + i + ".Comando").replace("%player%", player.getName());

          ConsoleCommandSender console = Bukkit.getConsoleSender();
          // The command runs as the server console, so it is not limited by the player's own
          // permissions.
          Bukkit.dispatchCommand(console, cmd);
        }
      }
      if (config.getBoolean("items_cxb.item" + i + ".Broadcast")) {
        if (item.equals(itemCerto)) {
          for (Player players : Bukkit.getOnlinePlayers()) {
            // The message is re-read and rebuilt for every online player. Placeholders are
            // replaced in order: %player%, then %boxtype% from the plugin's titlebasic, then
            // %nameitem%, and a final & to § pass covers the whole text. For example, "&a%player%
            // got %nameitem%" with Steve and a name of "§bSword" becomes "§aSteve got §bSword".
            players.sendMessage(config.getString("items_cxb.item" + i + ".Brodcast_msg").replace("%player%", player.getName()).replace("%boxtype%", pl.getConfig().getString("titlebasic").replace("&", "§")).replace("%nameitem%", nome).replace("&", "§"));
          }
        }
      }
    } 
  }

  /**
   * Same flow as itemsCxb, but it reads entry i of the items section, and %boxtype% in the
   * broadcast comes from the plugin's titleadvanced instead of titlebasic.
   */
  public static void items(FileConfiguration config, int i, ItemStack item, Player player) {
    // An absent index yields null here and the call returns without acting.
    if(config.getString("items.item" + i) != null){
      int id = config.getInt("items.item" + i + ".Item_ID");
      int quantidade = config.getInt("items.item" + i + ".Quantidade");
      int data = config.getInt("items.item" + i + ".Item_Data");
      String nome = config.getString("items.item" + i + ".Nome").replace("&", "§");
      boolean encantamento = config.getBoolean("items.item" + i + ".Encantamento");
      String sharpness = config.getString("items.item" + i + ".Lista_de_Encantamentos.sharpness");
      int sharpnessi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.sharpness");
      String unbreaking = config.getString("items.item" + i + ".Lista_de_Encantamentos.unbreaking");
      int unbi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.unbreaking");
      String protection = config.getString("items.item" + i + ".Lista_de_Encantamentos.protection");
      int protectioni = config.getInt("items.item" + i + ".Lista_de_Encantamentos.protection");
      String fireprotection = config.getString("items.item" + i + ".Lista_de_Encantamentos.fireprotection");
      int fireprotectioni = config.getInt("items.item" + i + ".Lista_de_Encantamentos.fireprotection");
      String blastprotection = config.getString("items.item" + i + ".Lista_de_Encantamentos.blastprotection");
      int blastprotectioni = config.getInt("items.item" + i + ".Lista_de_Encantamentos.blastprotection");
      String fireaspect = config.getString("items.item" + i + ".Lista_de_Encantamentos.fireaspect");
      int fireaspecti = config.getInt("items.item" + i + ".Lista_de_Encantamentos.fireaspect");
      String fortune = config.getString("items.item" + i + ".Lista_de_Encantamentos.fortune");
      int fortunei = config.getInt("items.item" + i + ".Lista_de_Encantamentos.fortune");
      String efficiency = config.getString("items.item" + i + ".Lista_de_Encantamentos.efficiency");
      int efficiencyi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.efficiency");
      String smite = config.getString("items.item" + i + ".Lista_de_Encantamentos.smite");
      int smitei = config.getInt("items.item" + i + ".Lista_de_Encantamentos.smite");
      String looting = config.getString("items.item" + i + ".Lista_de_Encantamentos.looting");
      int lootingi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.looting");
      String baneofarthropods = config.getString("items.item" + i + ".Lista_de_Encantamentos.baneofarthropods");
      int baneofarthropodsi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.baneofarthropods");
      String knockback = config.getString("items.item" + i + ".Lista_de_Encantamentos.knockback");
      int knockbacki = config.getInt("items.item" + i + ".Lista_de_Encantamentos.knockback");
      String silktouch = config.getString("items.item" + i + ".Lista_de_Encantamentos.silktouch");
      int silktouchi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.silktouch");
      String projectileprotection = config.getString("items.item" + i + ".Lista_de_Encantamentos.projectileprotection");
      int projectileprotectioni = config.getInt("items.item" + i + ".Lista_de_Encantamentos.projectileprotection");
      String thorns = config.getString("items.item" + i + ".Lista_de_Encantamentos.thorns");
      int thornsi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.thorns");
      String featherfalling = config.getString("items.item" + i + ".Lista_de_Encantamentos.featherfalling");
      int featherfallingi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.featherfalling");
      String respiration = config.getString("items.item" + i + ".Lista_de_Encantamentos.respiration");
      int respirationi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.respiration");
      String aquaaffinity = config.getString("items.item" + i + ".Lista_de_Encantamentos.aquaaffinity");
      int aquaaffinityi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.aquaaffinity");
      String power = config.getString("items.item" + i + ".Lista_de_Encantamentos.power");
      int poweri = config.getInt("items.item" + i + ".Lista_de_Encantamentos.power");
      String flame = config.getString("items.item" + i + ".Lista_de_Encantamentos.flame");
      int flamei = config.getInt("items.item" + i + ".Lista_de_Encantamentos.flame");
      String punch = config.getString("items.item" + i + ".Lista_de_Encantamentos.punch");
      int punchi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.punch");
      String infity = config.getString("items.item" + i + ".Lista_de_Encantamentos.infity");
      int infityi = config.getInt("items.item" + i + ".Lista_de_Encantamentos.infity");

      // Rebuilt exactly as USE_IN_ENABLE_ADVANCED builds its pool entries, so a stack drawn from
      // that pool compares equal.
      ItemStack itemCerto = checkItem(id, quantidade, data, nome, encantamento, sharpness, sharpnessi, unbreaking, unbi, protection, protectioni, fireprotection, fireprotectioni, blastprotection, blastprotectioni, fireaspect, fireaspecti, fortune, fortunei, efficiency, efficiencyi, smite, smitei, looting, lootingi, baneofarthropods, baneofarthropodsi, knockback, knockbacki, silktouch, silktouchi, projectileprotection, projectileprotectioni, thorns, thornsi, featherfalling, featherfallingi, respiration, respirationi, aquaaffinity, aquaaffinityi, power, poweri, flame, flamei, punch, punchi, infity, infityi);

      // Each of the three actions checks its own flag and repeats the equality test, so any
      // combination of them can fire for one match.
      if (config.getBoolean("items.item" + i + ".Adicionar_Item")) {
        if (item.equals(itemCerto)) {
          player.getInventory().addItem(itemCerto);
        }
      }
      if (config.getBoolean("items.item" + i + ".Ativar_Comando")) {
        if (item.equals(itemCerto)) {
          // Comando must exist whenever Ativar_Comando is true, since replace is called on it
          // directly.
          String cmd = config.getString("items.item" + i + ".Comando").replace("%player%", player.getName());

          ConsoleCommandSender console = Bukkit.getConsoleSender();
          Bukkit.dispatchCommand(console, cmd);
        }
      }
      if (config.getBoolean("items.item" + i + ".Broadcast")) {
        if (item.equals(itemCerto)) {
          for (Player players : Bukkit.getOnlinePlayers()) {
            // Same placeholder order as the basic variant. The closing & replacement also converts
            // any & that came in through the player name or the advanced title.
            players.sendMessage(config.getString("items.item" + i + ".Brodcast_msg").replace("%player%", player.getName()).replace("%boxtype%", pl.getConfig().getString("titleadvanced").replace("&", "§")).replace("%nameitem%", nome).replace("&", "§"));
          }
        }
      }
    } 
  }

  /**
   * Fills itensAux with the items_cxb entries, starting at config index i and array slot j. Each
   * entry occupies Chance consecutive slots, so a uniform pick from the array is weighted by
   * Chance. For example, with i = 1 and j = 0, item1 with Chance 3 and item2 with Chance 2 fill
   * slots 0 to 2 and 3 to 4. i and j are local copies, so the caller does not learn how many slots
   * were written.
   */
  public static void USE_IN_ENABLE_BASIC(FileConfiguration config, int i, ItemStack[] itensAux, int j) {
    // Stops at the first missing index. With item1, item2 and item4 defined and i starting at 1,
    // item4 is never read.
    while (config.getString("items_cxb.item" + Integer.toString(i)) != null) {
      // Uses the numeric item id constructor, and the data value is cast to short to serve as the
      // damage/data value.
      ItemStack item = new ItemStack(config.getInt("items_cxb.item" + Integer.toString(i) + ".Item_ID"), config.getInt("items_cxb.item" + Integer.toString(i) + ".Quantidade"), (short)config.getInt("items_cxb.item" + Integer.toString(i) + ".Item_Data"));
      // getItemMeta hands out a copy, so every change below must be written back with setItemMeta
      // before the stack is stored.
      ItemMeta meta = item.getItemMeta();
      // Nome is required for every entry, because replace runs on it directly; & becomes § for
      // colour codes.
      meta.setDisplayName(config.getString("items_cxb.item" + Integer.toString(i) + ".Nome").replace("&", "§"));
      // The enchantment list is ignored entirely unless Encantamento is true, even if levels are
      // listed.
      if (config.getBoolean("items_cxb.item" + Integer.toString(i) + ".Encantamento"))
      {
        // Each enchantment is added only when its key is present, at the level read with getInt.
        // Passing true lets a level exceed the normal maximum, for example sharpness 10. A present
        // but non-numeric value gives level 0.
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.sharpness") != null)
        meta.addEnchant(Enchantment.DAMAGE_ALL, config.getInt("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.sharpness"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.unbreaking") != null)
        meta.addEnchant(Enchantment.DURABILITY, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.unbreaking"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.protection") != null)
        meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.protection"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fireprotection") != null)
        meta.addEnchant(Enchantment.PROTECTION_FIRE, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.fireprotection"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.blastprotection") != null)
        meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.blastprotection"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fireaspect") != null)
        meta.addEnchant(Enchantment.FIRE_ASPECT, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.fireaspect"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fortune") != null)
        meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.fortune"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.efficiency") != null)
        meta.addEnchant(Enchantment.DIG_SPEED, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.efficiency"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.smite") != null)
        meta.addEnchant(Enchantment.DAMAGE_UNDEAD, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.smite"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.looting") != null)
        meta.addEnchant(Enchantment.LOOT_BONUS_MOBS, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.looting"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.baneofarthropods") != null)
        meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.baneofarthropods"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.knockback") != null)
        meta.addEnchant(Enchantment.KNOCKBACK, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.knockback"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.silktouch") != null)
        meta.addEnchant(Enchantment.SILK_TOUCH, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.silktouch"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.projectileprotection") != null)
        meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.projectileprotection"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.thorns") != null)
        meta.addEnchant(Enchantment.THORNS, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.thorns"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.featherfalling") != null)
        meta.addEnchant(Enchantment.PROTECTION_FALL, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.featherfalling"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.respiration") != null)
        meta.addEnchant(Enchantment.OXYGEN, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.respiration"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.aquaaffinity") != null)
        meta.addEnchant(Enchantment.WATER_WORKER, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.aquaaffinity"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.power") != null)
        meta.addEnchant(Enchantment.ARROW_DAMAGE, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.power"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.flame") != null)
        meta.addEnchant(Enchantment.ARROW_FIRE, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.flame"), true); 
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.punch") != null)
        meta.addEnchant(Enchantment.ARROW_KNOCKBACK, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.punch"), true); 
        // The key is read as "infity" exactly as spelled, so the config must use that spelling for
        // this enchantment to apply.
        if(config.getString("items_cxb.item" + Integer.toString(i) + ".Lista_de_Encantamentos.infity") != null)
        meta.addEnchant(Enchantment.ARROW_INFINITE, config.getInt("items_cxb.item" + i + ".Lista_de_Encantamentos.infity"), true);
      
      } 
      // Writes the edited copy of the meta back; without this the name and enchantments would be
      // lost.
      item.setItemMeta(meta);
      // Chance is re-read on each pass of the loop. A missing, zero or negative Chance writes no
      // slots, so that entry can never be drawn. If the Chance values total more than the free
      // room after j, the array write throws ArrayIndexOutOfBoundsException.
      for (int k = 0; k < config.getInt("items_cxb.item" + Integer.toString(i) + ".Chance"); k++) {
        // Every slot written for this entry holds the same ItemStack object, not separate copies,
        // so changing the stack through one slot changes all of them.
        itensAux[j++] = item;
      }
      // Moves to the next numbered entry; the loop ends when that index has no value.
      i++;
    } 
  }
  /**
   * Same weighted fill as USE_IN_ENABLE_BASIC, but it reads the items section. As an example,
   * starting at j = 0 with item1 Chance 1 and item2 Chance 4, slot 0 holds item1 and slots 1 to 4
   * hold item2, so item2 is four times as likely in a uniform pick.
   */
  public static void USE_IN_ENABLE_ADVANCED(FileConfiguration config, int i, ItemStack[] itensAux, int j) {
    // Ends at the first index without a value, so the numbering must be contiguous from the
    // starting i.
    while (config.getString("items.item" + Integer.toString(i)) != null) {
      ItemStack item = new ItemStack(config.getInt("items.item" + Integer.toString(i) + ".Item_ID"), config.getInt("items.item" + Integer.toString(i) + ".Quantidade"), (short)config.getInt("items.item" + Integer.toString(i) + ".Item_Data"));
      ItemMeta meta = item.getItemMeta();
      meta.setDisplayName(config.getString("items.item" + Integer.toString(i) + ".Nome").replace("&", "§"));
      // Enchantments apply only when Encantamento is true; otherwise the stack keeps just its
      // name.
      if (config.getBoolean("items.item" + Integer.toString(i) + ".Encantamento"))
      {
        // The presence of each key decides whether that enchantment is added, and getInt gives the
        // level. true allows levels above the usual cap.
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.sharpness") != null)
        meta.addEnchant(Enchantment.DAMAGE_ALL, config.getInt("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.sharpness"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.unbreaking") != null)
        meta.addEnchant(Enchantment.DURABILITY, config.getInt("items.item" + i + ".Lista_de_Encantamentos.unbreaking"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.protection") != null)
        meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, config.getInt("items.item" + i + ".Lista_de_Encantamentos.protection"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fireprotection") != null)
        meta.addEnchant(Enchantment.PROTECTION_FIRE, config.getInt("items.item" + i + ".Lista_de_Encantamentos.fireprotection"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.blastprotection") != null)
        meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, config.getInt("items.item" + i + ".Lista_de_Encantamentos.blastprotection"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fireaspect") != null)
        meta.addEnchant(Enchantment.FIRE_ASPECT, config.getInt("items.item" + i + ".Lista_de_Encantamentos.fireaspect"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.fortune") != null)
        meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, config.getInt("items.item" + i + ".Lista_de_Encantamentos.fortune"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.efficiency") != null)
        meta.addEnchant(Enchantment.DIG_SPEED, config.getInt("items.item" + i + ".Lista_de_Encantamentos.efficiency"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.smite") != null)
        meta.addEnchant(Enchantment.DAMAGE_UNDEAD, config.getInt("items.item" + i + ".Lista_de_Encantamentos.smite"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.looting") != null)
        meta.addEnchant(Enchantment.LOOT_BONUS_MOBS, config.getInt("items.item" + i + ".Lista_de_Encantamentos.looting"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.baneofarthropods") != null)
        meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, config.getInt("items.item" + i + ".Lista_de_Encantamentos.baneofarthropods"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.knockback") != null)
        meta.addEnchant(Enchantment.KNOCKBACK, config.getInt("items.item" + i + ".Lista_de_Encantamentos.knockback"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.silktouch") != null)
        meta.addEnchant(Enchantment.SILK_TOUCH, config.getInt("items.item" + i + ".Lista_de_Encantamentos.silktouch"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.projectileprotection") != null)
        meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, config.getInt("items.item" + i + ".Lista_de_Encantamentos.projectileprotection"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.thorns") != null)
        meta.addEnchant(Enchantment.THORNS, config.getInt("items.item" + i + ".Lista_de_Encantamentos.thorns"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.featherfalling") != null)
        meta.addEnchant(Enchantment.PROTECTION_FALL, config.getInt("items.item" + i + ".Lista_de_Encantamentos.featherfalling"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.respiration") != null)
        meta.addEnchant(Enchantment.OXYGEN, config.getInt("items.item" + i + ".Lista_de_Encantamentos.respiration"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.aquaaffinity") != null)
        meta.addEnchant(Enchantment.WATER_WORKER, config.getInt("items.item" + i + ".Lista_de_Encantamentos.aquaaffinity"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.power") != null)
        meta.addEnchant(Enchantment.ARROW_DAMAGE, config.getInt("items.item" + i + ".Lista_de_Encantamentos.power"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.flame") != null)
        meta.addEnchant(Enchantment.ARROW_FIRE, config.getInt("items.item" + i + ".Lista_de_Encantamentos.flame"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.punch") != null)
        meta.addEnchant(Enchantment.ARROW_KNOCKBACK, config.getInt("items.item" + i + ".Lista_de_Encantamentos.punch"), true); 
        if(config.getString("items.item" + Integer.toString(i) + ".Lista_de_Encantamentos.infity") != null)
        meta.addEnchant(Enchantment.ARROW_INFINITE, config.getInt("items.item" + i + ".Lista_de_Encantamentos.infity"), true);
      
      } 
      // The meta copy must be written back before the stack is copied into the pool slots.
      item.setItemMeta(meta);
      // Slots are filled in config order, and the count is bounded by Chance each time the loop is
      // checked. Entries without a positive Chance add nothing.
      for (int k = 0; k < config.getInt("items.item" + Integer.toString(i) + ".Chance"); k++) {
        // Repeated slots share one ItemStack reference.
        itensAux[j++] = item;
      }
      i++;
    } 
  }
  /**
   * The name is applied as given with no & translation, and whatever was in the slot is replaced.
   */
  public static void setItem(Material material, int amount, byte data, String name, Inventory inv, int slot) {
    ItemStack item = new ItemStack(material, amount, data);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name);
    // Needed because getItemMeta returns a copy; without it the display name would not reach the
    // stack.
    item.setItemMeta(meta);
    inv.setItem(slot, item);
  }

  /**
   * Builds a stack from values that have already been read. Each enchantment comes as a String,
   * used only to test presence (null means skip), and an int level. The encantamento flag gates
   * the whole list, so levels passed with a false flag are ignored. The steps match the pool
   * builders, which keeps equals comparisons in itemsCxb and items consistent.
   */
  public static ItemStack checkItem(int id, int quantidade, int data, String nome, boolean encantamento, String sharpness, int sharpnessi, String unbreaking, int unbi, String protection, int protectioni, String fireprotection, int fireprotectioni, String blastprotection, int blastprotectioni, String fireaspect, int fireaspecti, String fortune, int fortunei, String efficiency, int efficiencyi, String smite, int smitei, String looting, int lootingi, String baneofarthropods, int baneofarthropodsi, String knockback, int knockbacki, String silktouch, int silktouchi, String projectileprotection, int projectileprotectioni, String thorns, int thornsi, String featherfalling, int featherfallingi, String respiration, int respirationi, String aquaaffinity, int aquaaffinityi, String power, int poweri, String flame, int flamei, String punch, int punchi, String infity, int infityi) {
    // The data int is narrowed to short to give the damage/data value, as the pool builders do.
    ItemStack item = new ItemStack(id, quantidade, (short)data);
    ItemMeta meta = item.getItemMeta();
    // nome is applied as given; callers translate & before passing it.
    meta.setDisplayName(nome);
    if (encantamento) {
        // Only presence matters for the String, and the int supplies the level. true lets the
        // level exceed the normal maximum.
        if(sharpness != null)
        meta.addEnchant(Enchantment.DAMAGE_ALL, sharpnessi, true); 
        if(unbreaking != null)
        meta.addEnchant(Enchantment.DURABILITY, unbi, true); 
        if(protection != null)
        meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, protectioni, true); 
        if(fireprotection != null)
        meta.addEnchant(Enchantment.PROTECTION_FIRE, fireprotectioni, true); 
        if(blastprotection != null)
        meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, blastprotectioni, true); 
        if(fireaspect != null)
        meta.addEnchant(Enchantment.FIRE_ASPECT, fireaspecti, true); 
        if(fortune != null)
        meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, fortunei, true); 
        if(efficiency != null)
        meta.addEnchant(Enchantment.DIG_SPEED, efficiencyi, true); 
        if(smite != null)
        meta.addEnchant(Enchantment.DAMAGE_UNDEAD, smitei, true); 
        if(looting != null)
        meta.addEnchant(Enchantment.LOOT_BONUS_MOBS, lootingi, true); 
        if(baneofarthropods != null)
        meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, baneofarthropodsi, true); 
        if(knockback != null)
        meta.addEnchant(Enchantment.KNOCKBACK, knockbacki, true); 
        if(silktouch != null)
        meta.addEnchant(Enchantment.SILK_TOUCH, silktouchi, true); 
        if(projectileprotection != null)
        meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, projectileprotectioni, true); 
        if(thorns != null)
        meta.addEnchant(Enchantment.THORNS, thornsi, true); 
        if(featherfalling != null)
        meta.addEnchant(Enchantment.PROTECTION_FALL, featherfallingi, true); 
        if(respiration != null)
        meta.addEnchant(Enchantment.OXYGEN, respirationi, true); 
        if(aquaaffinity != null)
        meta.addEnchant(Enchantment.WATER_WORKER, aquaaffinityi, true); 
        if(power != null)
        meta.addEnchant(Enchantment.ARROW_DAMAGE, poweri, true); 
        if(flame != null)
        meta.addEnchant(Enchantment.ARROW_FIRE, flamei, true); 
        if(punch != null)
        meta.addEnchant(Enchantment.ARROW_KNOCKBACK, punchi, true); 
        if(infity != null)
        meta.addEnchant(Enchantment.ARROW_INFINITE, infityi, true);
    } 
    // Writes the edited meta copy back so the returned stack carries the name and enchantments.
    item.setItemMeta(meta);
    return item;
  }

  /**
   * Builds a named stack with no enchantments from a numeric id, amount and data value. The name
   * is used as given, with no & translation.
   */
  public static ItemStack itemSemEnch(int id, int quantidade, int data, String nome) {
    ItemStack item = new ItemStack(id, quantidade, (short)data);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(nome);
    item.setItemMeta(meta);
    return item;
  }

  /**
   * Builds a stack that can carry only unbreaking, protection, fire protection and blast
   * protection. Each is added when its String is non-null, at the paired int level; other
   * enchantments cannot be set through this method.
   */
  public static ItemStack armaduras(int id, int quantidade, int data, String nome, boolean encantamento, String unbreaking, int unbi, String protection, int protectioni, String fireprotection, int fireprotectioni, String blastprotection, int blastprotectioni) {
    ItemStack item = new ItemStack(id, quantidade, (short)data);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(nome);
    // When encantamento is false, the stack gets only its name, whatever levels were passed.
    if (encantamento) {
      if(unbreaking != null)
      meta.addEnchant(Enchantment.DURABILITY, unbi, true); 
      if(protection != null)
      meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, protectioni, true); 
      if(fireprotection != null)
      meta.addEnchant(Enchantment.PROTECTION_FIRE, fireprotectioni, true); 
      if(blastprotection != null)
      meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, blastprotectioni, true); 
    } 
    // Without writing the meta copy back, the returned stack would lose its name and enchantments.
    item.setItemMeta(meta);
    return item;
  }
}
