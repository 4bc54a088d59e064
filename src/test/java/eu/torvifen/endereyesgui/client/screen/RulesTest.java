/* The rules the screens rest on: lock states, the quest lock panel, and the panel scroll. */
package eu.torvifen.endereyesgui.client.screen;

import static eu.torvifen.endereyesgui.TestWorld.find;
import static eu.torvifen.endereyesgui.TestWorld.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.systems.RenderSystem.Drawn;
import com.mojang.blaze3d.vertex.PoseStack;

import eu.torvifen.endereyesgui.TestWorld;

import example.Game;

import fr.shoqapik.btemobs.api.QuestRecipeLinks;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class RulesTest {
    private final Game game = TestWorld.load();

    /**
     * Builds each id with ResourceLocation's one-string constructor. For example, "t:cursed_r"
     * gives namespace t and path cursed_r.
     */
    private static List<ResourceLocation> ids(String... ids) {
        return java.util.Arrays.stream(ids).map(ResourceLocation::new).toList();
    }

    /**
     * Clears DRAWN and QuestLockInfo's state first, so the copy holds only this one quest panel.
     * List.copyOf keeps the copy fixed against later rendering.
     */
    private List<Drawn> renderQuest(String quest) {
        RenderSystem.DRAWN.clear();
        QuestLockInfo.reset();
        QuestLockInfo.renderQuest(new PoseStack(), game.mc.f_91062_, quest, Component.m_237113_("Header"), 200, 10, 300, 0, 0, false);
        return List.copyOf(RenderSystem.DRAWN);
    }

    @Test
    void lockStates() {
        // of maps (true, true) to UNLOCKED, (false, true) to LOCKED and (false, false) to
        // UNLOCKABLE. The case (true, false) is not checked.
        assertEquals(RecipeLockState.UNLOCKED, RecipeLockState.of(true, true));
        assertEquals(RecipeLockState.LOCKED, RecipeLockState.of(false, true));
        assertEquals(RecipeLockState.UNLOCKABLE, RecipeLockState.of(false, false));
        // A list is UNLOCKED only when both of its recipes are. A single locked or unlockable
        // recipe gives the list that state.
        assertEquals(RecipeLockState.UNLOCKED, RecipeLockState.ofRecipes(ids("t:cursed_r", "t:iron_r")));
        assertEquals(RecipeLockState.LOCKED, RecipeLockState.ofRecipes(ids("t:cursed_r", "t:up_dragon")));
        assertEquals(RecipeLockState.UNLOCKABLE, RecipeLockState.ofRecipes(ids("t:cursed_r", "t:steel_r")));
        // An empty list yields null rather than a state. So does a null game.mc.f_91074_, even for
        // a recipe that is otherwise unlocked.
        assertNull(RecipeLockState.ofRecipes(List.of()));
        game.mc.f_91074_ = null;
        assertNull(RecipeLockState.ofRecipes(ids("t:iron_r")));
    }

    @Test
    void aQuestTitleIsCensoredWhileRequirementsRemain() {
        // A censored quest draws no text containing its title, while an open quest's title is
        // drawn after a marker.
        assertNull(find(renderQuest("bte_mobs:noah_cursed_eye"), "text", "The Cursed Eye"));
        text(renderQuest("bte_mobs:noah_start"), "\u25b6 Meet Noah");
        List<Component> tooltip = QuestLockInfo.questTooltip("bte_mobs:noah_cursed_eye", Component.m_237119_());
        assertTrue(tooltip.get(1).m_7383_().isObfuscated());
        assertEquals("\u25b6 Meet Noah", QuestLockInfo.questTooltip("bte_mobs:noah_start", Component.m_237119_()).get(1).getString());
    }

    @Test
    void onlyAnUnmetRequirementWithAVisibleOpenableParentIsALink() {
        List<Drawn> frame = renderQuest("bte_mobs:noah_cursed_eye");
        Drawn noah = text(frame, "\u2718 Quest: Meet Noah"), secret = text(frame, "\u2718 Quest: \u2592 \u2592\u2592\u2592\u2592\u2592\u2592");
        // Clicks three pixels inside each requirement line. The censored parent's line is not a
        // link and returns false. The named parent's line returns true and opens
        // bte_mobs:noah_start.
        assertFalse(QuestLockInfo.click(secret.x() + 3, secret.y() + 3, null));
        assertTrue(QuestLockInfo.click(noah.x() + 3, noah.y() + 3, null));
        assertEquals(List.of("bte_mobs:noah_start"), QuestRecipeLinks.OPENED);
        // the tooltip pairs the lines with the parents the same way: the hidden parent's name stays censored
        List<Component> tooltip = QuestLockInfo.questTooltip("bte_mobs:noah_cursed_eye", Component.m_237119_());
        assertEquals("\u2718 Quest: Meet Noah", Font.visible(tooltip.get(3).m_7532_()));
        assertEquals("\u2718 Quest: \u2592 \u2592\u2592\u2592\u2592\u2592\u2592", Font.visible(tooltip.get(4).m_7532_()));
    }

    @Test
    void aRequirementLinePairsWithTheNextUnclaimedParent() {
        // Child requires done and then open, but only the line for open is drawn. That line must
        // link to open, not to done, so each line pairs with the next parent that no earlier line
        // has claimed.
        QuestRecipeLinks.load(Map.of("done", new QuestRecipeLinks.Quest("Done", List.of(), true, false, List.of()),
                "open", new QuestRecipeLinks.Quest("Open Step", List.of(), false, false, List.of()),
                "child", new QuestRecipeLinks.Quest("Child", List.of("done", "open"), false, false, List.of())));
        Drawn open = text(renderQuest("child"), "\u2718 Quest: Open Step");
        assertTrue(QuestLockInfo.click(open.x() + 3, open.y() + 3, null));
        assertEquals(List.of("open"), QuestRecipeLinks.OPENED);
    }

    @Test
    void questLookupsAreCachedUntilCleared() {
        ResourceLocation steel = new ResourceLocation("t:steel_r");
        // Loading a quest that lists steel_r does not change the cached false answer. The new
        // answer appears only after clearCache. The final clearCache leaves nothing cached.
        assertFalse(QuestLockInfo.isQuestLocked(steel));
        QuestRecipeLinks.load(Map.of("q", new QuestRecipeLinks.Quest("Q", List.of(), false, false, List.of(steel))));
        assertFalse(QuestLockInfo.isQuestLocked(steel));
        QuestLockInfo.clearCache();
        assertTrue(QuestLockInfo.isQuestLocked(steel));
        QuestLockInfo.clearCache();
    }

    @Test
    void thePanelScrollClampsWhenTheContentShrinks() {
        PanelScroll panel = new PanelScroll();
        Object key = new Object();
        // In a 100-high box with content ending at 300, a -100 scroll clamps the offset at 300 -
        // 94 = 206.
        panel.begin(0, 0, 100, 100, key);
        panel.contentEnd(300);
        assertTrue(panel.scroll(50, 50, -100));
        assertEquals(206, panel.begin(0, 0, 100, 100, key));
        // The content end is given in drawn positions, which are shifted by the offset, so an end
        // of 150 is passed as 150 - 206. The offset then clamps to 150 - 94 = 56.
        panel.contentEnd(150 - 206);
        assertEquals(56, panel.begin(0, 0, 100, 100, key));
        // A new key object starts at offset 0, so each key keeps its own scroll.
        assertEquals(0, panel.begin(0, 0, 100, 100, new Object()));
        // Clears any scissor box left in RenderSystem's static state, which would otherwise clip
        // what later tests record.
        RenderSystem.m_69471_();
    }
}
