/*
 * Enables the plug-in over a folder that already holds an edited box-basic.yml and keeps the
 * enable output. It then checks the files written, the pool built from the edited box, one forced
 * opening and the disable banner. The edited box has a zero-chance entry and no item4, which shows
 * which entries reach the pool.
 */
package me.lormelia;

import static me.lormelia.Host.entry;
import static me.lormelia.Host.named;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import me.lormelia.api.API;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnableTest {
  @TempDir
  static Path folder;
  static Host host;
  static String enabling;
  /**
   * Entry names come back with & turned into §, so these equal the pooled items.
   */
  static final ItemStack DIAMONDS = named(Material.DIAMOND, 3, 0, "§bDiamonds");
  static final ItemStack IRON = named(Material.IRON_INGOT, 8, 0, "§fIron");
  static final String EDITED_BASIC = "items_cxb:\n"
      + entry("item1", "Item_ID: 264", "Quantidade: 3", "Nome: '&bDiamonds'", "Chance: 150")
      + entry("item2", "Item_ID: 388", "Quantidade: 1", "Nome: '&aLeft out'", "Chance: 0")
      + entry("item3", "Item_ID: 265", "Quantidade: 8", "Nome: '&fIron'", "Chance: 50")
      + entry("item5", "Item_ID: 276", "Quantidade: 1", "Nome: '&bAfter the gap'", "Chance: 10");

  @BeforeAll
  static void enable() throws Exception {
    host = new Host(folder, "box-basic.yml", EDITED_BASIC);
    enabling = host.printed();
  }

  @Test
  void enableWritesTheMissingFilesAndLeavesAnEditedOne() throws Exception {
    // Creating lines appear only for the files that were missing. box-basic.yml existed, so it is
    // neither announced nor overwritten.
    assertTrue(enabling.contains("[console] §e-         §aENABLED          §e-"));
    assertTrue(enabling.contains("§aCreating box-advanced.yml") && enabling.contains("§aCreating messages.yml"));
    assertFalse(enabling.contains("Creating box-basic.yml"));
    Path data = folder.resolve("plugins/DMistery");
    for (String name : Arrays.asList("config.yml", "box-advanced.yml", "messages.yml")) {
      Path shipped = Paths.get(getClass().getResource("/" + name).toURI());
      // Each written file must match, byte for byte, the resource of the same name on the
      // classpath.
      assertArrayEquals(Files.readAllBytes(shipped), Files.readAllBytes(data.resolve(name)), name);
    }
    assertEquals(EDITED_BASIC, new String(Files.readAllBytes(data.resolve("box-basic.yml")), StandardCharsets.UTF_8));
  }

  @Test
  void thePoolTakesChanceSlotsPerEntryAndStopsAtTheFirstGap() {
    ItemStack[] pool = new ItemStack[210];
    // Each entry takes as many slots as its Chance. 150 diamonds fill slots 0 to 149, item2 with
    // Chance 0 takes none, and 50 irons fill 150 to 199. item5 is never read because item4 is
    // missing, so slot 200 stays null.
    API.USE_IN_ENABLE_BASIC(host.plugin.getBasic(), 1, pool, 0);
    assertEquals(150, Collections.frequency(Arrays.asList(pool), DIAMONDS));
    assertEquals(IRON, pool[150]);
    assertEquals(50, Collections.frequency(Arrays.asList(pool), IRON));
    assertNull(pool[200]);
  }

  @Test
  void anOpeningDrawsFromThePoolFilledAtEnableAndDisablePrintsItsBanner() {
    Player steve = host.server.join("Steve", "dmistery.forceopenb");
    host.run("as Steve forceopenb");
    host.ticks(61);
    ItemStack drawn = steve.getOpenInventory().getItem(22);
    // The pool holds only diamonds and iron, so whichever is drawn sits in slot 22 after 61 ticks.
    assertTrue(DIAMONDS.equals(drawn) || IRON.equals(drawn), String.valueOf(drawn));
    host.printed();
    // Stopping the server disables the plug-in, which prints the DISABLED banner.
    host.server.stop();
    assertTrue(host.printed().contains("[console] §e-         §cDISABLED         §e-"));
  }
}
