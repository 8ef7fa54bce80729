/*
 * Enables the plug-in with an edited busy message and a basic box whose single Chance 200 entry
 * adds a sword, gives an advanced box by command and broadcasts. Three players with
 * dmistery.forceopenb share the plug-in. One test follows an opening tick by tick; the other
 * checks the busy answer and which views a finished opening closes.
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
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /forceopenb with a basic box of one entry that has every flag, and messages.yml edited. */
class ForceOpenBasicTest {
  @TempDir
  static Path folder;
  static Host host;
  static Player steve;
  static Player alex;
  static Player bob;
  static final ItemStack SWORD = named(Material.DIAMOND_SWORD, 1, 0, "§bSword");

  @BeforeAll
  static void enable() throws Exception {
    host = new Host(folder, "messages.yml", "message_exists_open_box: '&cWait, &eplease'\n", "box-basic.yml", "items_cxb:\n"
        + entry("item1", "Item_ID: 276", "Quantidade: 1", "Item_Data: 0", "Nome: '&bSword'", "Chance: 200", "Adicionar_Item: true",
            "Ativar_Comando: true", "Comando: 'dmistery give %player% advanced 1'", "Broadcast: true",
            "Brodcast_msg: '&e%player% got %nameitem% from %boxtype%'"));
    steve = host.server.join("Steve", "dmistery.forceopenb");
    alex = host.server.join("Alex", "dmistery.forceopenb");
    bob = host.server.join("Bob", "dmistery.forceopenb");
  }

  @Test
  void theAnimationPutsTheRewardInSlot22AtTick60CarriesOutItsFlagsAndClosesAtTick81() {
    // Drops earlier output, so the click count below covers only this opening.
    host.printed();
    host.run("as Steve forceopenb");
    Inventory view = steve.getOpenInventory();
    assertEquals("§6Basic Box", view.getTitle());
    assertEquals(45, view.getSize());
    host.ticks(60);
    // After 60 ticks both are still empty. The 61st tick places the sword and carries out all
    // three flags.
    assertNull(view.getItem(22));
    assertNull(steve.getInventory().getItem(0));
    host.ticks(1);
    assertEquals(SWORD, view.getItem(22));
    assertEquals(SWORD, steve.getInventory().getItem(0));
    assertEquals(named(Material.ENDER_CHEST, 1, 0, "§5Advanced Box"), steve.getInventory().getItem(1));
    String printed = host.printed();
    // Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
    // number of CLICK sounds: 21 by the reward tick.
    assertEquals(21, printed.split("\\[Steve\\] sound CLICK", -1).length - 1);
    assertTrue(printed.contains("[console] §aYou submitted a §5Advanced Box§a, for the player §fSteve\n"));
    assertTrue(printed.contains("[Steve] §eSteve got §bSword from §6Basic Box\n[Alex] §eSteve got §bSword from §6Basic Box\n"));
    host.ticks(20);
    // The view stays open through 81 ticks and is closed on the 82nd.
    assertEquals(view, steve.getOpenInventory());
    host.ticks(1);
    assertNull(steve.getOpenInventory());
    // Once closed, every slot except 22 holds glass. The corner panes carry data 1 at slot 0 and
    // data 2 at slot 44.
    for (int slot = 0; slot < 45; slot++) {
      assertEquals(slot == 22 ? Material.DIAMOND_SWORD : Material.STAINED_GLASS_PANE, view.getItem(slot).getType());
    }
    assertEquals(named(Material.STAINED_GLASS_PANE, 1, 1, "§0"), view.getItem(0));
    assertEquals(named(Material.STAINED_GLASS_PANE, 1, 2, "§0"), view.getItem(44));
  }

  @Test
  void aSecondBasicOpeningWhileOneRunsGetsTheBusyMessageAndNeitherItNorAFinishedOneClosesALaterView() {
    host.run("as Alex forceopenb");
    host.ticks(10);
    host.printed();
    // While Alex's opening runs, Bob's view opens and is closed right after the edited busy
    // message, with its & codes translated.
    assertEquals("[Bob] opens view \"§6Basic Box\" (45 slots)\n[Bob] §cWait, §eplease\n[Bob] closes view \"§6Basic Box\"\n"
        + "[Bob] /forceopenb\n", host.run("as Bob forceopenb"));
    host.ticks(75);
    // 85 ticks after Alex began, his opening is over, so Bob's is accepted.
    host.run("as Bob forceopenb");
    host.ticks(15);
    assertEquals("§6Basic Box", bob.getOpenInventory().getTitle());
    host.ticks(67);
    assertNull(bob.getOpenInventory());
    host.ticks(1);
    // Alex's menu is opened after Bob's opening closed, and it survives the 82 ticks of Bob's next
    // opening.
    host.run("as Alex mysteriousboxes", "as Bob forceopenb");
    host.ticks(82);
    assertEquals("§8Mysterious Boxes", alex.getOpenInventory().getTitle());
    assertNull(bob.getOpenInventory());
  }
}
