/* The Blacksmith Evolutions category as JEI loads and shows it, the tree layout, and JEI's keys in the recipe browser. */
package eu.torvifen.endereyesgui.compat;

import static eu.torvifen.endereyesgui.TestWorld.click;
import static eu.torvifen.endereyesgui.TestWorld.find;
import static eu.torvifen.endereyesgui.TestWorld.tr;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem.Drawn;

import eu.torvifen.endereyesgui.TestWorld;

import example.Game;

import fr.shoqapik.btemobs.api.QuestRecipeLinks;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.host.JeiHost;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class EvolutionJeiTest {
    private final Game game = TestWorld.load();

    /**
     * Gives the root item's hover-name string, which every lookup in these tests matches against.
     */
    private static String name(EvolutionTree.Recipe recipe) {
        return new ItemStack(recipe.root()).m_41786_().getString();
    }

    private List<String> roots(List<EvolutionTree.Recipe> recipes) {
        return recipes.stream().map(EvolutionJeiTest::name).toList();
    }

    private Drawn item(String name) {
        Drawn found = find(game.frame(), "item", name);
        assertNotNull(found, name);
        return found;
    }

    /**
     * Shows the evolution recipe whose root has this name, by its index in JEI's recipe order. An
     * unknown name gives index -1.
     */
    private void show(String root) {
        game.showEvolution(roots(game.jei.recipes(EvolutionCategory.TYPE)).indexOf(root));
    }

    /**
     * Renders a frame first, then presses and releases the button at the same point.
     */
    private void clickAt(int x, int y, int button) {
        game.frame();
        game.click(x, y, button);
        game.release(x, y, button);
    }

    /**
     * Builds a new EvolutionTree from game.mc.f_91073_.m_7465_() and returns the layout nodes of
     * the recipe with this root. orElseThrow fails the test when no root matches.
     */
    private List<EvolutionTree.Node> nodes(String root) {
        EvolutionTree tree = EvolutionTree.build(game.mc.f_91073_.m_7465_());
        return tree.recipes().stream().filter(r -> name(r).equals(root)).findFirst().orElseThrow().layout().nodes();
    }

    /**
     * Counts a first expansion and a repeated mark separately by matching the repeated flag.
     */
    private static long count(List<EvolutionTree.Node> nodes, String name, boolean repeated) {
        return nodes.stream().filter(n -> n.stack().m_41786_().getString().equals(name) && n.repeated() == repeated).count();
    }

    @Test
    void theCategoryHoldsOneRecipePerUpgradedItemByTierThenName() {
        // Tin Sword leads a list that is otherwise alphabetical, so recipes sort by tier first and
        // then by name.
        assertEquals(List.of("Tin Sword", "Bronze Sword", "Copper Sword", "Dragon Sword", "Gilded Sword", "Iron Sword", "Lead Sword",
                        "Legend Sword", "Loop A", "Loop B", "Mythril Sword", "Steel Sword", "Stone Sword", "Wood Sword", "Zinc Sword"),
                roots(game.jei.recipes(EvolutionCategory.TYPE)));
    }

    @Test
    void aTreeDrawsBasesLeftOfTheRootAndMarksARepeatedItem() {
        show("Steel Sword");
        Drawn root = item("Steel Sword");
        for (String base : List.of("Tin Sword", "Bronze Sword", "Iron Sword"))
            assertTrue(item(base).x() < root.x(), base);
        // The JEI screen's slots must give Steel Sword as the first output, with eight inputs.
        var slots = ((JeiHost.RecipeScreen<?>) game.screen()).ingredients;
        assertEquals("Steel Sword", ((ItemStack) slots.get(RecipeIngredientRole.OUTPUT).get(0)).m_41786_().getString());
        assertEquals(8, slots.get(RecipeIngredientRole.INPUT).size());
        show("Iron Sword");
        List<Drawn> frame = game.frame();
        // Iron Sword's tree must draw Mythril Sword twice and Dragon Sword once, plus one ellipsis
        // text.
        assertEquals(2, frame.stream().filter(d -> d.text().equals("Mythril Sword")).count());
        assertEquals(1, frame.stream().filter(d -> d.text().equals("Dragon Sword")).count());
        assertEquals(1, frame.stream().filter(d -> d.text().equals("\u2026")).count());
    }

    @Test
    void theWheelShiftWheelAndDragScrollTheCanvasWithinItsEdges() {
        show("Steel Sword");
        Drawn bronze = item("Bronze Sword"), mythril = item("Mythril Sword");
        // One notch scrolls the canvas up 15 pixels. A shifted delta of -5 moves the items 38
        // pixels left instead.
        game.scroll(200, 100, -1, false);
        assertEquals(bronze.y() - 15, item("Bronze Sword").y());
        game.scroll(200, 100, -5, true);
        assertEquals(mythril.x() - 38, item("Mythril Sword").x());
        game.click(200, 100, 0);
        game.drag(210, 110);
        // A drag of (+10, +10) moves the items from the scrolled spot. Mythril goes from x - 38 to
        // x - 28, and Bronze from y - 15 to y - 5.
        assertEquals(List.of(mythril.x() - 28, bronze.y() - 5), List.of(item("Mythril Sword").x(), item("Bronze Sword").y()));
        // Dragging far toward (400, 300) clamps at the canvas edges, which puts both items back at
        // their first positions.
        game.drag(400, 300);
        game.release(400, 300, 0);
        assertEquals(List.of(mythril, bronze), List.of(item("Mythril Sword"), item("Bronze Sword")));
        // Scrolling and dragging never ask JEI for anything.
        assertEquals(List.of(), game.jei.shown);
    }

    @Test
    void clicksAndKeysAskJeiAndALockOpensItsQuest() {
        show("Steel Sword");
        Drawn mythril = item("Mythril Sword"), dragon = item("Dragon Sword");
        clickAt(mythril.x() + 8, mythril.y() + 8, 0);
        clickAt(mythril.x() + 8, mythril.y() + 8, 1);
        game.key(85);
        Drawn root = item("Steel Sword");
        clickAt(root.x() + 8, root.y() + 8, 0);
        // A left click asks JEI for an item's recipes and a right click for its uses. The key
        // press, with the mouse still on Mythril Sword, asks for its uses again. The click on the
        // root adds no entry.
        assertEquals(List.of("recipes of Mythril Sword", "uses of Mythril Sword", "uses of Mythril Sword"), game.jei.shown);
        // The point 7 pixels left of Dragon Sword, at mid height, is its lock. Clicking it opens
        // the quest instead of asking JEI.
        clickAt(dragon.x() - 7, dragon.y() + 8, 0);
        assertEquals(List.of("bte_mobs:dragon"), QuestRecipeLinks.OPENED);
    }

    @Test
    void hoveringGivesTheItemTooltipWithItsLockAndTheLockItsQuest() {
        show("Steel Sword");
        Drawn iron = item("Iron Sword"), dragon = item("Dragon Sword");
        game.move(iron.x() + 8, iron.y() + 8);
        String tooltip = find(game.frame(), "tooltip", "").text();
        // The recorded tooltip must start with the item name followed by " | " and contain the
        // unlocked wording. On the lock, the tooltip must name its quest.
        assertTrue(tooltip.startsWith("Iron Sword | ") && tooltip.contains(tr("endereyesgui.enchantments.detail.unlocked")), tooltip);
        game.move(dragon.x() - 7, dragon.y() + 8);
        assertTrue(find(game.frame(), "tooltip", "").text().contains("\u25b6 Slay the Dragon"));
    }

    @Test
    void theLayoutExpandsAnItemOnceEndsCyclesAndFitsTheBases() {
        List<EvolutionTree.Node> iron = nodes("Iron Sword");
        // Mythril Sword must appear once expanded and once marked as repeated, so an item is
        // expanded only once.
        assertEquals(1, count(iron, "Mythril Sword", false));
        assertEquals(1, count(iron, "Mythril Sword", true));
        assertEquals(1, count(iron, "Dragon Sword", false));
        List<EvolutionTree.Node> loop = nodes("Loop A");
        // Loop A's cycle stops after four nodes, and Loop A itself is the repeated one.
        assertEquals(4, loop.size());
        assertEquals(1, count(loop, "Loop A", true));
        EvolutionTree.Layout steel = EvolutionTree.build(game.mc.f_91073_.m_7465_()).recipes().stream()
                .filter(r -> name(r).equals("Steel Sword")).findFirst().orElseThrow().layout();
        // The Steel Sword layout is sized for eight rows: PAD_Y + 8 × ROW_H + 2.
        assertEquals(EvolutionTree.PAD_Y + 8 * EvolutionTree.ROW_H + 2, steel.height());
    }

    @Test
    void theRecipeBrowserHandsTheHoveredIngredientToJeiKeys() {
        game.pressModKey();
        click(game, tr("endereyesgui.gui.blacksmith"));
        click(game, "Cursed Compass");
        Drawn gem = find(game.frame(), "item", "Gem");
        game.move(gem.x() + 8, gem.y() + 8);
        game.frame();
        // With the mouse over the Gem ingredient of the detail panel, the key press reaches JEI as
        // a recipe lookup for Gem.
        game.key(82);
        assertEquals(List.of("recipes of Gem"), game.jei.shown);
    }
}
