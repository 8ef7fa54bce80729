/*
 * Gives Steve two basic and two advanced boxes and right-clicks with each one held to open the
 * purchase view. It checks that cancel keeps the boxes, confirm takes one and starts the opening,
 * and a confirm during an opening is refused without taking a box. It also checks that a finished
 * opening closes no view opened after it; Alex, with both force-open permissions, runs those later
 * openings.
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
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opening a held box: the purchase view, cancel, confirm, and confirm while an opening runs. */
class PurchaseTest {
  @TempDir
  static Path folder;

  @Test
  void aHeldBoxOpensThePurchaseViewAndConfirmTakesOneBoxAndOpensIt() throws Exception {
    Host host = new Host(folder, "box-basic.yml", "items_cxb:\n" + entry("item1", "Item_ID: 264", "Quantidade: 3",
        "Nome: '&bDiamonds'", "Chance: 200", "Adicionar_Item: true"));
    Player steve = host.server.join("Steve");
    Player alex = host.server.join("Alex", "dmistery.forceopenb", "dmistery.forceopena");
    PlayerInventory inventory = steve.getInventory();
    // The basic boxes land in slot 0, the held slot, and the advanced boxes in slot 1.
    host.run("dmistery give Steve basic 2", "dmistery give Steve advanced 2");

    // The right-click is cancelled and opens a 36-slot view with the box at slot 4, confirm (wool
    // data 5) at 20 and cancel (wool data 14) at 24.
    assertTrue(host.server.rightClick(steve).isCancelled());
    Inventory purchase = steve.getOpenInventory();
    assertEquals("§6Open a Basic Box?", purchase.getTitle());
    assertEquals(36, purchase.getSize());
    assertEquals(named(Material.CHEST, 1, 0, "§6Basic Box"), purchase.getItem(4));
    assertEquals(named(Material.WOOL, 1, 5, "§aConfirm"), purchase.getItem(20));
    assertEquals(named(Material.WOOL, 1, 14, "§cCancel"), purchase.getItem(24));
    host.printed();
    // Clicks on any other slot, or outside at -999, only print the click and leave the view open.
    host.server.click(steve, 0);
    host.server.click(steve, -999);
    assertEquals("[Steve] clicks slot 0\n[Steve] clicks slot -999\n", host.printed());
    assertEquals(purchase, steve.getOpenInventory());
    assertTrue(host.server.click(steve, 24).isCancelled());
    assertNull(steve.getOpenInventory());
    // Cancel closes the view and takes no box.
    assertEquals(2, inventory.getItem(0).getAmount());

    host.server.rightClick(steve);
    host.printed();
    host.server.click(steve, 20);
    assertEquals(1, inventory.getItem(0).getAmount());
    assertEquals("§6Basic Box", steve.getOpenInventory().getTitle());
    assertTrue(host.printed().contains("[Steve] sound LEVEL_UP\n"));
    host.ticks(10);
    host.server.rightClick(steve);
    host.server.click(steve, 20);
    // Ten ticks into the opening, a second confirm gets the busy message and its view is closed.
    // The box count stays at 1.
    assertTrue(host.printed().contains("[Steve] §cA box of this kind is being opened, please wait!\n[Steve] closes view"));
    assertEquals(1, inventory.getItem(0).getAmount());

    host.ticks(72);
    // Slots 0 and 1 hold boxes, so the diamonds go to slot 2.
    assertEquals(named(Material.DIAMOND, 3, 0, "§bDiamonds"), inventory.getItem(2));
    host.server.rightClick(steve);
    host.server.click(steve, 20);
    // The last basic box is taken, leaving slot 0 empty.
    assertNull(inventory.getItem(0));
    host.ticks(15);
    assertEquals("§6Basic Box", steve.getOpenInventory().getTitle());
    host.ticks(69);
    assertNull(steve.getOpenInventory());
    // Steve's menu, opened after his opening closed, survives the 82 ticks of Alex's forced
    // opening.
    host.run("as Steve mysteriousboxes", "as Alex forceopenb");
    host.ticks(82);
    assertEquals("§8Mysterious Boxes", steve.getOpenInventory().getTitle());
    assertNull(alex.getOpenInventory());

    inventory.setHeldItemSlot(1);
    host.server.rightClick(steve);
    purchase = steve.getOpenInventory();
    assertEquals("§5Open an Advanced Box?", purchase.getTitle());
    host.printed();
    host.server.click(steve, 0);
    host.server.click(steve, -999);
    assertEquals("[Steve] clicks slot 0\n[Steve] clicks slot -999\n", host.printed());
    assertEquals(purchase, steve.getOpenInventory());
    host.server.click(steve, 20);
    // The advanced view follows the same rules: confirm takes one of the two boxes, and the busy
    // refusal keeps the count at 1.
    assertEquals(1, inventory.getItem(1).getAmount());
    assertEquals("§5Advanced Box", steve.getOpenInventory().getTitle());
    host.ticks(10);
    host.server.rightClick(steve);
    host.server.click(steve, 20);
    assertEquals(1, inventory.getItem(1).getAmount());
    host.ticks(74);
    assertNull(steve.getOpenInventory());
    host.run("as Steve mysteriousboxes", "as Alex forceopena");
    host.ticks(15);
    assertEquals("§5Advanced Box", alex.getOpenInventory().getTitle());
    host.ticks(67);
    assertEquals("§8Mysterious Boxes", steve.getOpenInventory().getTitle());
    assertNull(alex.getOpenInventory());
  }
}
