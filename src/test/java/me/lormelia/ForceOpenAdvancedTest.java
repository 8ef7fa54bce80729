/*
 * Runs /forceopena with an advanced box whose only entry has Chance 200 and adds 16 emeralds, so
 * every draw is that entry. The test follows one opening through the busy check, the reward on the
 * 58th tick and the close by the 82nd. It then checks that the finished opening leaves alone a
 * menu Steve opens later.
 */
package me.lormelia;

import static me.lormelia.Host.entry;
import static me.lormelia.Host.named;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /forceopena with an advanced box of one entry. */
class ForceOpenAdvancedTest {
  @TempDir
  static Path folder;

  @Test
  void threeRewardsLandIn21To23AtTick57AndASecondOpeningIsBusyAndClosesNoLaterView() throws Exception {
    Host host = new Host(folder, "box-advanced.yml", "items:\n" + entry("item1", "Item_ID: 388", "Quantidade: 16", "Item_Data: 0",
        "Nome: '&aEmeralds'", "Chance: 200", "Adicionar_Item: true"));
    Player steve = host.server.join("Steve", "dmistery.forceopena");
    Player alex = host.server.join("Alex", "dmistery.forceopena");
    host.run("as Steve forceopena");
    Inventory view = steve.getOpenInventory();
    assertEquals("§5Advanced Box", view.getTitle());
    assertEquals(45, view.getSize());
    host.ticks(10);
    // Ten ticks in, a second advanced opening by another player is refused with the busy message.
    assertTrue(host.run("as Alex forceopena").contains("[Alex] §cA box of this kind is being opened, please wait!\n"));
    host.ticks(47);
    assertNull(view.getItem(21));
    host.ticks(1);
    ItemStack emeralds = named(Material.EMERALD, 16, 0, "§aEmeralds");
    for (int slot = 21; slot <= 23; slot++) {
      assertEquals(emeralds, view.getItem(slot));
    }
    // The three rewards of 16 each stack into one inventory slot of 48.
    emeralds.setAmount(48);
    assertEquals(emeralds, steve.getInventory().getItem(0));
    assertNull(steve.getInventory().getItem(1));
    assertEquals(Material.STAINED_GLASS_PANE, view.getItem(19).getType());
    // At the reward tick, slot 19 already holds glass while 20 is still empty. By the close, 20
    // and 24 hold glass as well.
    assertNull(view.getItem(20));
    host.ticks(24);
    assertNull(steve.getOpenInventory());
    assertEquals(Material.STAINED_GLASS_PANE, view.getItem(20).getType());
    assertEquals(Material.STAINED_GLASS_PANE, view.getItem(24).getType());

    host.ticks(2);
    host.run("as Steve mysteriousboxes", "as Alex forceopena");
    host.ticks(15);
    assertEquals("§5Advanced Box", alex.getOpenInventory().getTitle());
    // 82 ticks after Alex's opening began, his view is closed while Steve's later menu stays open.
    host.ticks(67);
    assertEquals("§8Mysterious Boxes", steve.getOpenInventory().getTitle());
    assertNull(alex.getOpenInventory());
  }
}
