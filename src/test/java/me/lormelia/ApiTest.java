/*
 * Calls the static API builders, the pool and reward helpers, ConfigManager and DMistery.teste()
 * directly on one plug-in enabled once for the class, with Steve and Alex online. The tests share
 * that plug-in, its printed output and Steve's inventory. Only the reward test fills Steve's
 * inventory, so its slot numbers count from 0.
 */
package me.lormelia;

import static me.lormelia.Host.entry;
import static me.lormelia.Host.named;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.lormelia.api.API;
import me.lormelia.config.ConfigManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** API, ConfigManager and DMistery.teste() as other plug-ins call them, on the enabled plug-in. */
class ApiTest {
  @TempDir
  static Path folder;
  static Host host;
  static Player steve;

  @BeforeAll
  static void enable() throws Exception {
    host = new Host(folder);
    steve = host.server.join("Steve");
    host.server.join("Alex");
    // Drains the enable and join output, so a test's first printed() sees only what that test
    // caused.
    host.printed();
  }

  @Test
  void theBuildersApplyOnlyTheEnchantsTheyAreGivenAndOnlyWhenAskedTo() {
    ItemStack sharp = named(Material.DIAMOND_SWORD, 1, 0, "Sword");
    ItemMeta meta = sharp.getItemMeta();
    meta.addEnchant(Enchantment.DAMAGE_ALL, 7, true);
    sharp.setItemMeta(meta);
    // The first enchant pair, "7" and 7, gives DAMAGE_ALL at level 7. The pair with a null string
    // adds nothing.
    assertEquals(sharp, API.checkItem(276, 1, 0, "Sword", true, "7", 7, null, 3, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0,
        null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0));
    ItemStack plain = named(Material.DIAMOND_SWORD, 1, 0, "Sword");
    // With the flag false, the builder ignores both non-null pairs and gives the plain named
    // sword, the same item itemSemEnch builds.
    assertEquals(plain, API.checkItem(276, 1, 0, "Sword", false, "7", 7, "3", 3, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0,
        null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0));
    assertEquals(plain, API.itemSemEnch(276, 1, 0, "Sword"));

    ItemStack chestplate = named(Material.DIAMOND_CHESTPLATE, 1, 0, "Plate");
    meta = chestplate.getItemMeta();
    meta.addEnchant(Enchantment.PROTECTION_FIRE, 2, true);
    chestplate.setItemMeta(meta);
    // For armour, the third pair, "2" and 2, becomes PROTECTION_FIRE 2, and the first pair, with
    // its null string, is skipped.
    assertEquals(chestplate, API.armaduras(311, 1, 0, "Plate", true, null, 3, null, 0, "2", 2, null, 0));

    Inventory inventory = new Inventory(9, "Test");
    inventory.setItem(3, plain);
    // Overwrites the sword already in slot 3 and keeps "&aGreen" as written, while box entries
    // come back with § codes.
    API.setItem(Material.WOOL, 2, (byte) 5, "&aGreen", inventory, 3);
    assertEquals(named(Material.WOOL, 2, 5, "&aGreen"), inventory.getItem(3));
  }

  @Test
  void aDrawnItemThatEqualsItsEntryIsRewardedByEachFlagAlone() throws Exception {
    Path rules = folder.resolve("rules.yml");
    Files.write(rules, ("items_cxb:\n"
        + entry("item1", "Item_ID: 264", "Quantidade: 3", "Nome: '&bDiamonds'", "Chance: 1", "Adicionar_Item: true")
        + entry("item2", "Item_ID: 265", "Quantidade: 8", "Nome: '&fIron'", "Chance: 1", "Ativar_Comando: true",
            "Comando: 'dmistery give %player% advanced 1'")
        + entry("item3", "Item_ID: 388", "Quantidade: 1", "Nome: '&aEmerald'", "Chance: 1", "Broadcast: true",
            "Brodcast_msg: '&e%player%, %boxtype%, %nameitem%'")
        + entry("item4", "Item_ID: 276", "Quantidade: 1", "Nome: '&bSword'", "Chance: 1", "Adicionar_Item: true",
            "Encantamento: false", "Lista_de_Encantamentos: {sharpness: 5}")
        + "items:\n" + entry("item1", "Item_ID: 388", "Quantidade: 1", "Nome: '&aEmerald'", "Chance: 1", "Broadcast: true",
            "Brodcast_msg: '%boxtype%'")).getBytes(StandardCharsets.UTF_8));
    FileConfiguration config = YamlConfiguration.loadConfiguration(rules.toFile());
    ItemStack[] pool = new ItemStack[4];
    // With Chance 1, each entry takes one slot, so pool[0] to pool[3] hold item1 to item4 in
    // order.
    API.USE_IN_ENABLE_BASIC(config, 1, pool, 0);

    // A drawn item is rewarded only when it equals the entry with the given number. pool[1] is
    // iron, not entry 1's diamonds, so these two calls give and print nothing.
    API.itemsCxb(config, 1, pool[1], steve);
    API.itemsCxb(config, 2, pool[0], steve);
    assertNull(steve.getInventory().getItem(0));
    assertEquals("", host.printed());

    API.itemsCxb(config, 1, pool[0], steve);
    assertEquals(named(Material.DIAMOND, 3, 0, "§bDiamonds"), steve.getInventory().getItem(0));
    assertEquals("", host.printed());

    API.itemsCxb(config, 2, pool[1], steve);
    assertEquals(named(Material.ENDER_CHEST, 1, 0, "§5Advanced Box"), steve.getInventory().getItem(1));
    // Entry 2's command runs as the console, so the submit message goes to the console and the box
    // lands in Steve's next free slot.
    assertTrue(host.printed().startsWith("[console] §aYou submitted a §5Advanced Box§a, for the player §fSteve\n"));

    API.itemsCxb(config, 3, pool[2], steve);
    // The broadcast goes to every online player with the three placeholders filled in. Without
    // Adicionar_Item nothing is added, so slot 2 stays empty.
    assertEquals("[Steve] §eSteve, §6Basic Box, §aEmerald\n[Alex] §eSteve, §6Basic Box, §aEmerald\n", host.printed());
    assertNull(steve.getInventory().getItem(2));

    API.itemsCxb(config, 4, pool[3], steve);
    // Encantamento false drops the listed sharpness, so the sword arrives plain.
    assertEquals(named(Material.DIAMOND_SWORD, 1, 0, "§bSword"), steve.getInventory().getItem(2));

    // pool[0] becomes the advanced emerald, and items() fills %boxtype% with the Advanced Box
    // name.
    API.USE_IN_ENABLE_ADVANCED(config, 1, pool, 0);
    API.items(config, 1, pool[0], steve);
    assertEquals("[Steve] §5Advanced Box\n[Alex] §5Advanced Box\n", host.printed());
  }

  @Test
  void configManagerTurnsColourCodesAndReadsTheBroadcastMessage() {
    // EXISTS_OPEN_BOX turns & codes into §, while BROADCAST_MESSAGE keeps its raw text with & and
    // %player% untouched.
    assertEquals("§cA box of this kind is being opened, please wait!", ConfigManager.EXISTS_OPEN_BOX(host.plugin.getMessages()));
    assertEquals("&e%player% opened a mystery box!", ConfigManager.BROADCAST_MESSAGE);
  }

  @Test
  void testeRaisesItsFlagFourSecondsAfterTheCall() {
    // The flag stays false through 80 ticks, which is four seconds at 20 ticks a second, and is
    // true once the 81st tick has run.
    assertFalse(host.plugin.teste());
    host.ticks(80);
    assertFalse(host.plugin.teste());
    host.ticks(1);
    assertTrue(host.plugin.teste());
  }
}
