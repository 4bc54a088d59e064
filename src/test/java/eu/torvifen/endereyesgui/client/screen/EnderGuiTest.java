/* The ender GUI, the inspect screen and the recipe browser, reached as a player does: the mod's key, then clicks. */
package eu.torvifen.endereyesgui.client.screen;

import static eu.torvifen.endereyesgui.TestWorld.click;
import static eu.torvifen.endereyesgui.TestWorld.find;
import static eu.torvifen.endereyesgui.TestWorld.text;
import static eu.torvifen.endereyesgui.TestWorld.tr;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem.Drawn;

import eu.torvifen.endereyesgui.Networking;
import eu.torvifen.endereyesgui.TestWorld;

import example.Game;

import fr.shoqapik.btemobs.api.QuestRecipeLinks;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each test gets a fresh world from TestWorld.load, because JUnit 5 creates a new test instance
 * for every test method by default.
 */
class EnderGuiTest {
    private final Game game = TestWorld.load();

    /**
     * Presses the mod key, then clicks the drawn button whose text contains the name. It checks
     * that the inspect screen has taken over and returns that screen's first frame. If the button
     * is not drawn, text fails the test before any click.
     */
    private List<Drawn> openEye(String name) {
        game.pressModKey();
        click(game, name);
        assertInstanceOf(EnderEyeInspectScreen.class, game.screen());
        return game.frame();
    }

    @Test
    void theKeyOpensTheEnderGuiWithTheTaggedButtonsUnlocked() {
        // The cursed eye's inspect screen draws the cursed texture, so the cursed eye's button
        // counts as unlocked in the loaded world.
        assertNotNull(find(openEye("Cursed Eye"), "texture", "eyes/cursed.png"));
        // The back button must lead to the ender GUI again rather than close the screen.
        click(game, tr("gui.back"));
        assertInstanceOf(EnderGUIScreen.class, game.screen());
        // Clicking Evil Eye must give a frame that draws the locked texture and not the evil one.
        click(game, "Evil Eye");
        List<Drawn> frame = game.frame();
        assertNotNull(find(frame, "texture", "eyes/locked.png"));
        assertNull(find(frame, "texture", "eyes/evil.png"));
    }

    @Test
    void aServerWithoutTheClientClassesLoadsTheNetworking() throws Exception {
        // a dedicated server has no net.minecraft.client classes
        URL classes = Networking.class.getProtectionDomain().getCodeSource().getLocation();
        // The loader's parent is the platform loader, so application classes come only from
        // Networking's code source. findClass also refuses every net.minecraft.client class, as a
        // dedicated server would.
        try (URLClassLoader server = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (name.startsWith("net.minecraft.client."))
                    throw new ClassNotFoundException(name);
                return super.findClass(name);
            }
        }) {
            // Passing true runs Networking's static initialisers. If they reach a client class,
            // the load throws and the test fails.
            Class.forName(Networking.class.getName(), true, server);
        }
    }

    @Test
    void anEyeShowsItsDifficultyDescriptionNotesAndQuests() {
        List<Drawn> frame = openEye("Forbidden Eye");
        // Colours are compared as 0xRRGGBB. The hard difficulty line must be 0xFF5555 and the
        // nether note 0xFFAA00.
        assertEquals(0xFF5555, text(frame, tr("endereyesgui.difficulty.hard")).color());
        text(frame, tr("endereyesgui.eye.forbidden.description.1"));
        assertEquals(0xFFAA00, text(frame, tr("endereyesgui.eye.note.nether")).color());
        Drawn header = text(frame, tr("endereyesgui.eye.header.bastion_compass"));
        // A quest line must be drawn below its header, so each header precedes its quests in the
        // band.
        assertTrue(text(frame, "\u25b6 The Bulwark Compass").y() > header.y());
        text(frame, tr("endereyesgui.recipe.quest_click"));
    }

    @Test
    void aDimensionWithoutDifficultyPutsItsBandHigher() {
        // Records where the cursed eye's quest-lock line sits, as the reference for the twilight
        // screen opened after the key press.
        int eye = text(openEye("Cursed Eye"), tr("endereyesgui.eye.cursed.quest_lock")).y();
        game.key(256);
        List<Drawn> frame = openEye("Twilight Forest");
        assertNull(find(frame, "text", tr("endereyesgui.difficulty.hard")));
        // With no difficulty line, the quest-lock line must sit exactly 6 pixels higher. For
        // example, y 100 on the cursed eye gives y 94 here.
        assertEquals(eye - 6, text(frame, tr("endereyesgui.twilight.quest_lock")).y());
    }

    @Test
    void aQuestLinkOpensThatQuest() {
        openEye("Cursed Eye");
        // The quest line's link target is read back from QuestRecipeLinks.OPENED.
        click(game, "Meet Noah");
        assertEquals(List.of("bte_mobs:noah_start"), QuestRecipeLinks.OPENED);
    }

    @Test
    void theWheelAndTheScrollbarMoveTheBandAndStopAtItsEnd() {
        String first = tr("endereyesgui.eye.header.wither");
        int top = text(openEye("Mech Eye"), first).y();
        // One wheel notch down (delta -1) moves the band content up 14 pixels, so the header goes
        // from top to top - 14.
        game.scroll(200, 150, -1, false);
        assertEquals(top - 14, text(game.frame(), first).y());
        // A delta of -100 overshoots, so the offset clamps at the end. The frame after one more
        // notch must equal the end frame. The first header is then no longer drawn.
        game.scroll(200, 150, -100, false);
        List<Drawn> end = game.frame();
        Drawn last = text(end, tr("endereyesgui.recipe.quest_click"));
        game.scroll(200, 150, -1, false);
        assertEquals(end, game.frame());
        assertNull(find(end, "text", first));
        // the bar runs along x 413..417 of the band, which spans y 128..210 here
        game.scroll(200, 150, 100, false);
        // Renders once after scrolling back to the top, before the mouse presses on the bar.
        game.frame();
        // Dragging the bar from its top (y 129) to its bottom (y 209) must reach the same end as
        // the wheel, so the last line is drawn exactly as it was there.
        game.click(414, 129, 0);
        game.drag(414, 209);
        game.release(414, 209, 0);
        assertEquals(last, text(game.frame(), last.text()));
        // Dragging from the bottom back to the top, with no release, must restore the first header
        // to y top.
        game.click(414, 209, 0);
        game.drag(414, 129);
        assertEquals(top, text(game.frame(), first).y());
    }

    @Test
    void theRecipeBrowserSearchesFiltersAndShowsTheSelectedRecipe() {
        game.pressModKey();
        click(game, tr("endereyesgui.gui.blacksmith"));
        assertInstanceOf(SimpleRecipesScreen.class, game.screen());
        // The click at (10, 28) precedes typing. STEEL then keeps Steel Sword and drops Iron
        // Sword, so the match does not depend on letter case.
        game.click(10, 28, 0);
        game.type("STEEL");
        assertNull(find(game.frame(), "text", "Iron Sword"));
        text(game.frame(), "Steel Sword");
        // These five key presses must empty the search. Otherwise Iron Sword could not reappear
        // after the second click at (167, 29), which undoes what the first click hid.
        for (int i = 0; i < 5; i++)
            game.key(259);
        game.click(167, 29, 0);
        assertNull(find(game.frame(), "text", "Iron Sword"));
        game.click(167, 29, 0);
        text(game.frame(), "Iron Sword");

        click(game, "Cursed Compass");
        List<Drawn> panel = game.frame();
        Drawn result = find(panel, "item", "Cursed Compass");
        // Selecting a recipe opens a detail panel whose result item is drawn right of x 213.
        assertTrue(result.x() > 213);
        text(panel, tr("bte_mobs.tier.2"));
        text(panel, tr("endereyesgui.enchantments.detail.locked"));
        text(panel, tr("endereyesgui.recipe.quest_lock"));
        text(panel, "Meet Noah");
        text(panel, tr("endereyesgui.blacksmith.ingredients"));
        assertNotNull(find(panel, "item", "Gem"));
        game.scroll(300, 150, -1, false);
        // One notch over the panel at x 300 scrolls it 12 pixels, so the result moves from y to y
        // - 12.
        assertEquals(result.y() - 12, find(game.frame(), "item", "Cursed Compass").y());
    }

    @Test
    void theRecipeBrowserFitsANarrowScreenAndKeepsItsSearchWhenShownAgain() {
        game.pressModKey();
        click(game, tr("endereyesgui.gui.blacksmith"));
        game.click(10, 28, 0);
        game.type("STEEL");
        // a resize, as when JEI hands the screen back
        game.screen().m_6575_(game.mc, 320, 240);
        List<Drawn> frame = game.frame();
        text(frame, "steel");
        assertNull(find(frame, "text", "Iron Sword"));
        assertTrue(text(frame, "? ").x() >= 0);
    }

    @Test
    void theDetailPanelScrollsToItsLastRowAndDropsATooltipWhenTheSelectionGoes() {
        game.pressModKey();
        click(game, tr("endereyesgui.gui.blacksmith"));
        click(game, "Cursed Compass");
        game.frame();
        // Scrolls the panel as far as it goes. The ingot's 16-pixel item must then end at or above
        // y 211, so the last row is fully shown.
        game.scroll(300, 150, -100, false);
        Drawn ingot = find(game.frame(), "item", "Iron Ingot");
        // the panel's clip ends at y 211
        assertTrue(ingot.y() + 16 <= 211, ingot::toString);
        game.move(ingot.x() + 8, ingot.y() + 8);
        assertNotNull(find(game.frame(), "tooltip", "Iron Ingot"));
        // the keyboard presses a filter button: the selection is cleared, the mouse has not moved
        RecipeLockState.FilterButton filter = (RecipeLockState.FilterButton) game.screen().m_6702_().stream()
                .filter(c -> c instanceof RecipeLockState.FilterButton).findFirst().orElseThrow();
        // The filter button is taken from m_6702_'s list and given to m_7522_. The key then acts
        // on that button while the mouse stays over the ingot.
        game.screen().m_7522_(filter);
        game.key(32);
        // This frame is captured after the first press, so the assertions below read it. The
        // hint's first word is drawn, and there is no tooltip, even though the mouse has not
        // moved.
        List<Drawn> frame = game.frame();
        game.key(32);
        text(frame, tr("endereyesgui.enchantments.detail.hint").split(" ")[0]);
        assertNull(find(frame, "tooltip", ""));
    }
}
