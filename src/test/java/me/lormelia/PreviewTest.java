/*
 * Builds a basic box of nine entries, opens the /mysteriousboxes menu and clicks into both
 * previews. It checks the menu layout, that clicks in the menu and previews are cancelled, and how
 * a preview shows each entry: the item as configured, a blank lore line, then its chance.
 */
package me.lormelia;

import static me.lormelia.Host.entry;
import static me.lormelia.Host.named;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /mysteriousboxes and its two previews: nine basic entries, the shipped advanced box. */
class PreviewTest {
  @TempDir
  static Path folder;

  @Test
  void theMenuOpensBothPreviewsWithEveryEntryAndItsChance() throws Exception {
    StringBuilder basic = new StringBuilder("items_cxb:\n");
    basic.append(entry("item1", "Item_ID: 276", "Quantidade: 1", "Nome: '&bSword'", "Chance: 15", "Encantamento: true",
        "Lista_de_Encantamentos: {sharpness: 5}"));
    basic.append(entry("item2", "Item_ID: 276", "Quantidade: 1", "Nome: '&bPlain'", "Chance: 1", "Encantamento: false",
        "Lista_de_Encantamentos: {sharpness: 5}"));
    // Seven diamond entries of Chance 26 bring the basic total to 15 + 1 + 182 = 198.
    for (int i = 3; i <= 9; i++) {
      basic.append(entry("item" + i, "Item_ID: 264", "Quantidade: " + i, "Nome: '&bDiamonds'", "Chance: 26"));
    }
    Host host = new Host(folder, "box-basic.yml", basic.toString());
    Player steve = host.server.join("Steve");
    host.run("as Steve mysteriousboxes");
    Inventory menu = steve.getOpenInventory();
    assertEquals("§8Mysterious Boxes", menu.getTitle());
    assertEquals(27, menu.getSize());
    assertEquals(named(Material.CHEST, 1, 0, "§6Basic Box"), menu.getItem(12));
    assertEquals(named(Material.ENDER_CHEST, 1, 0, "§5Advanced Box"), menu.getItem(14));
    host.printed();
    // -999 is a click outside the view. It only prints the click and opens nothing.
    host.server.click(steve, -999);
    assertEquals("[Steve] clicks slot -999\n", host.printed());
    // Menu clicks are cancelled, and slot 12 opens the basic preview.
    assertTrue(host.server.click(steve, 12).isCancelled());

    Inventory preview = steve.getOpenInventory();
    assertEquals("§6Basic Box", preview.getTitle());
    assertEquals(45, preview.getSize());
    assertEquals(lore(named(Material.CHEST, 1, 0, "§6Basic Box"), "§7What a basic box can hold"), preview.getItem(4));
    ItemStack sword = named(Material.DIAMOND_SWORD, 1, 0, "§bSword");
    ItemMeta meta = sword.getItemMeta();
    meta.addEnchant(Enchantment.DAMAGE_ALL, 5, true);
    sword.setItemMeta(meta);
    // The chance line shows Chance divided by 2 as a percent: 15 gives 7.5%, 1 gives 0.5% and 26
    // gives 13%.
    assertEquals(lore(sword, "§b7.5% de chance"), preview.getItem(10));
    // Encantamento false leaves this sword unenchanted despite its list.
    assertEquals(lore(named(Material.DIAMOND_SWORD, 1, 0, "§bPlain"), "§b0.5% de chance"), preview.getItem(11));
    // Entries fill slots 10 to 16 and continue at 19, leaving 17 and 18 empty. After the ninth
    // entry, at 20, slot 21 stays empty.
    int[] slots = { 12, 13, 14, 15, 16, 19, 20 };
    for (int i = 3; i <= 9; i++) {
      assertEquals(lore(named(Material.DIAMOND, i, 0, "§bDiamonds"), "§b13% de chance"), preview.getItem(slots[i - 3]));
    }
    assertNull(preview.getItem(17));
    assertNull(preview.getItem(18));
    assertNull(preview.getItem(21));
    assertTrue(host.server.click(steve, 10).isCancelled());

    host.run("as Steve mysteriousboxes");
    host.server.click(steve, 14);
    preview = steve.getOpenInventory();
    assertEquals("§5Advanced Box", preview.getTitle());
    assertEquals(54, preview.getSize());
    assertEquals(lore(named(Material.ENDER_CHEST, 1, 0, "§5Advanced Box"), "§7What an advanced box can hold"), preview.getItem(4));
    // The advanced preview has 54 slots and, with the classpath advanced box, starts its entries
    // at slot 13.
    assertEquals(lore(named(Material.EMERALD, 16, 0, "§aEmeralds"), "§b25% de chance"), preview.getItem(13));
    assertEquals(lore(named(Material.ENDER_CHEST, 1, 0, "§5One More Advanced Box"), "§b15% de chance"), preview.getItem(14));
    assertNull(preview.getItem(15));
  }

  /**
   * Sets a two-line lore, a blank line then the given text, on the item itself and returns that
   * same item.
   */
  private static ItemStack lore(ItemStack item, String line) {
    ItemMeta meta = item.getItemMeta();
    meta.setLore(Arrays.asList("  ", line));
    item.setItemMeta(meta);
    return item;
  }
}
