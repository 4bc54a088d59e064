/*
 * Shows a split recipe browser: a searchable, status-filtered list of recipe results on the left
 * and a scrollable detail panel on the right for whichever entry was clicked. Typing in the search
 * box or changing a filter rebuilds the list from the screen's own copy of the recipes, applying
 * both the lock-state visibility rule and the lowercase name match. Each frame the detail panel is
 * drawn between detailScroll's begin and finish calls, recording the result or ingredient stack
 * under the mouse. That stack then decides which tooltip is drawn and what the JEI show-recipes
 * and show-uses keys act on.
 */
package eu.torvifen.endereyesgui.client.screen;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import eu.torvifen.endereyesgui.Networking;
import eu.torvifen.endereyesgui.compat.JeiCompat;
import eu.torvifen.endereyesgui.util.SimpleRecipeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Simple recipe viewer. A left selection list of recipe result items, and a right detail panel
 * showing the selected recipe's result item, its quest-lock status, and its ingredient items — the
 * ingredients being hoverable so they retain JEI "show recipes" / "show uses" support.
 */
public class SimpleRecipesScreen extends Screen {
    /**
     * A shallow copy made in the constructor, so later changes to the caller's list do not alter
     * what the screen can show.
     */
    private final List<SimpleRecipeData> recipes;
    private final String titleKey;
    /**
     * Null means the panel shows the hint text; set by clicking a list entry and cleared when a
     * status filter changes, but not when the search text changes.
     */
    private SimpleRecipeData selected = null;
    private final PanelScroll detailScroll = new PanelScroll();

    /**
     * Reset to the empty stack at the start of every render, so a key press only targets a stack
     * that was under the mouse in the latest frame.
     */
    private ItemStack jeiHoveredItem = ItemStack.f_41583_;

    /**
     * The same fraction is recomputed in renderDetailPanel; both places must agree or the panel
     * would overlap the list.
     */
    private static final float LIST_FRACTION = 0.5f;
    private static final int TITLE_H = 20;
    private static final int BOTTOM_H = 28;
    private static final int PAD = 8;

    private static final int C_LIST_BG = 0xAA080018;
    private static final int C_PANEL_BG = 0xCC100030;
    private static final int C_PANEL_BORD = 0xFF8800CC;
    private static final int C_DIVIDER = 0xFF550088;
    private static final int C_SELECTED = 0x887700BB;
    private static final int C_HOVER = 0x447700BB;

    private RecipeList recipeList;
    private EditBox searchBox;
    private List<RecipeLockState.FilterButton> filterButtons = new ArrayList<>();
    /**
     * Stored lowercase and compared against lowercased display names, so matching ignores case.
     */
    private String searchTerm = "";

    public SimpleRecipesScreen(List<SimpleRecipeData> recipes, String titleKey) {
        super(Component.m_237119_());
        this.recipes = new ArrayList<>(recipes);
        this.titleKey = titleKey;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Cleared before any widget is built, so quest-lock lookups made by the new list start
        // from fresh data.
        QuestLockInfo.clearCache();
        // Example: a 400x300 screen gives listW 200, listTop 38, listBot 272, so the list is 234
        // pixels tall.
        int listW = (int) (f_96543_ * LIST_FRACTION);
        int listTop = TITLE_H + 18;
        int listBot = f_96544_ - BOTTOM_H;

        // Search + status-filter row above the entry list.
        searchBox = new EditBox(f_96547_, 2, TITLE_H + 2, listW - 4 - RecipeLockState.BUTTONS_W,
                14, Component.m_237115_("endereyesgui.search"));
        // Input is capped at 50 characters.
        searchBox.m_94199_(50);
        // A new box after a resize or a return from JEI shows the term the list is filtered by.
        searchBox.m_94144_(searchTerm);
        searchBox.m_94151_(text -> {
            // searchTerm must be assigned before the list is rebuilt, because the RecipeList
            // constructor reads it to filter entries.
            searchTerm = text.toLowerCase();
            // The old list is removed from the children first so only one list receives clicks and
            // scrolls.
            m_6702_().removeIf(c -> c instanceof RecipeList);
            recipeList = new RecipeList(f_96541_, listW, listBot - listTop, listTop);
            m_7787_(recipeList);
        });
        m_142416_(searchBox);
        // The buttons start at listW - BUTTONS_W, right after the search box, which was narrowed
        // by BUTTONS_W plus a 4-pixel margin.
        filterButtons = RecipeLockState.createButtons(f_96547_, listW - RecipeLockState.BUTTONS_W,
                TITLE_H + 2, 14, () -> {
                    // Clearing the selection here keeps the panel from describing a recipe the new
                    // filter may hide.
                    selected = null;
                    m_6702_().removeIf(c -> c instanceof RecipeList);
                    recipeList = new RecipeList(f_96541_, listW, listBot - listTop, listTop);
                    m_7787_(recipeList);
                });
        filterButtons.forEach(this::m_142416_);

        recipeList = new RecipeList(f_96541_, listW, listBot - listTop, listTop);
        m_7787_(recipeList);

        // An 80-wide button at width / 2 - 40 is centred horizontally inside the bottom strip.
        m_142416_(new Button(f_96543_ / 2 - 40, f_96544_ - BOTTOM_H + 4, 80, 20,
                Component.m_237115_("gui.back"),
                btn -> Networking.requestEnderGUI()));
    }

    @Override
    public void m_6305_(@NotNull PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_7333_(pose);
        jeiHoveredItem = ItemStack.f_41583_;
        // Hover flags are recomputed while the panel draws; resetting them first stops a value
        // from a previous frame surviving when nothing is hovered.
        hoveredIngredient = null;
        hoveringResult = false;

        m_93215_(pose, f_96547_, Component.m_237115_(titleKey).m_130940_(ChatFormatting.WHITE),
                f_96543_ / 2, 6, 0xFFFFFF);

        // The list is added to the children only and drawn explicitly here, before the panel and
        // the other widgets.
        recipeList.m_6305_(pose, mouseX, mouseY, partialTick);

        // Detail panel for the selected recipe, or a hint when none is selected.
        renderDetailPanel(pose, mouseX, mouseY);
        // Hover state only counts inside the visible part of the scrolled panel.
        if (detailScroll.finish(pose) && !detailScroll.contains(mouseX, mouseY)) {
            // All three hover values are cleared together so tooltips and JEI keys stay consistent
            // with each other.
            hoveredIngredient = null;
            hoveringResult = false;
            jeiHoveredItem = ItemStack.f_41583_;
        }

        // Draws the search box, filter buttons and back button on top of the list and panel.
        super.m_6305_(pose, mouseX, mouseY, partialTick);

        RecipeLockState.renderTooltips(this, pose, filterButtons, mouseX, mouseY);
        // Tooltips drawn last so they render above everything. Hovered ingredient takes precedence
        // over the result item.
        if (hoveredIngredient != null) {
            // Uses the mouse position saved when the ingredient was hit-tested inside the panel.
            m_6057_(pose, hoveredIngredient, hoveredIngX, hoveredIngY);
        } else if (hoveringResult && selected != null) {
            m_6057_(pose, selected.getResult(), mouseX, mouseY);
        }
    }

    /**
     * Written by renderDetailPanel during each frame and read later in the same render pass.
     */
    private ItemStack hoveredIngredient = null;
    private int hoveredIngX, hoveredIngY;
    private boolean hoveringResult = false;

    private void renderDetailPanel(PoseStack pose, int mouseX, int mouseY) {
        // Quest-lock drawing state is reset before this frame's panel uses QuestLockInfo.render.
        QuestLockInfo.reset();

        int listW = (int) (f_96543_ * LIST_FRACTION);
        // Example on a 400x300 screen: area 200, panel at x 208, width 176, height 250, centred on
        // x 296.
        int area = f_96543_ - listW;
        int detailPanelX = listW + PAD;
        int detailPanelY = TITLE_H + 2;
        int detailPanelW = area - PAD * 3;
        int detailPanelH = f_96544_ - BOTTOM_H - detailPanelY;
        int panelCenterX = detailPanelX + detailPanelW / 2;

        // Panel background + border.
        m_93172_(pose, detailPanelX, detailPanelY, detailPanelX + detailPanelW, detailPanelY + detailPanelH, C_PANEL_BG);
        m_93172_(pose, detailPanelX, detailPanelY, detailPanelX + detailPanelW, detailPanelY + 1, C_PANEL_BORD);
        m_93172_(pose, detailPanelX, detailPanelY + detailPanelH - 1, detailPanelX + detailPanelW, detailPanelY + detailPanelH, C_PANEL_BORD);
        m_93172_(pose, detailPanelX, detailPanelY, detailPanelX + 1, detailPanelY + detailPanelH, C_PANEL_BORD);
        m_93172_(pose, detailPanelX + detailPanelW - 1, detailPanelY, detailPanelX + detailPanelW, detailPanelY + detailPanelH, C_PANEL_BORD);

        if (selected == null) {
            List<FormattedCharSequence> hint = f_96547_.m_92923_(
                    Component.m_237115_("endereyesgui.enchantments.detail.hint").m_130940_(ChatFormatting.GRAY),
                    detailPanelW - PAD * 2);
            // Starts half the wrapped block's height above the panel's middle; with a 9-pixel font
            // and two lines the block is 22 tall, so text starts 11 pixels above centre.
            int hy = detailPanelY + detailPanelH / 2
                    - hint.size() * (f_96547_.f_92710_ + 2) / 2;
            for (int i = 0; i < hint.size(); i++) {
                int hx = panelCenterX - f_96547_.m_92724_(hint.get(i)) / 2;
                f_96547_.m_92877_(pose, hint.get(i), hx, hy + i * (f_96547_.f_92710_ + 2), 0x888888);
            }
            // Returning here skips detailScroll.begin, so no scroll offset applies to the hint.
            return;
        }

        // Content starts 8 pixels below the panel top, shifted up by the scroll offset begin
        // returns; every later row is placed relative to detTop so the whole panel scrolls
        // together.
        int detTop = detailPanelY + 8 - detailScroll.begin(detailPanelX, detailPanelY,
                detailPanelW, detailPanelH, selected) ;

        // Result item row (icon + name).
        f_96541_.m_91291_().m_115218_(selected.getResult(),
                detailPanelX + PAD, detTop);
        // The hit test covers only the 16x16 icon, with half-open bounds, not the name beside it.
        hoveringResult = mouseX >= detailPanelX + PAD && mouseX < detailPanelX + PAD + 16
                && mouseY >= detTop && mouseY < detTop + 16;
        if (hoveringResult) {
            jeiHoveredItem = selected.getResult();
        }
        // Formatting codes are stripped from the name; if that returns null the raw name is used
        // instead.
        String resultName = ChatFormatting.m_126649_(selected.getResult().m_41786_().getString());
        if (resultName == null) resultName = selected.getResult().m_41786_().getString();
        // The name is clipped to the width left after both paddings, the 16-pixel icon and a
        // 4-pixel gap; with a 176-wide panel that is 140 pixels.
        f_96547_.m_92750_(pose, f_96547_.m_92834_(resultName,
                        detailPanelW - PAD - 16 - 4 - PAD),
                detailPanelX + PAD + 16 + 4, detTop + (16 - f_96547_.f_92710_) / 2, 0xDD00FF);
        // 16 for the icon row plus a 6-pixel gap.
        detTop += 22;

        m_93172_(pose, detailPanelX + PAD, detTop, detailPanelX + detailPanelW - PAD, detTop + 1, C_DIVIDER);
        detTop += 6;

        // Tier label as a centered header.
        m_93215_(pose, f_96547_,
                Component.m_237115_("bte_mobs.tier." + selected.getTier())
                        .m_130940_(ChatFormatting.GOLD),
                panelCenterX, detTop, 0xFFFFFF);
        detTop += f_96547_.f_92710_ + 4;

        // Centered lock status label.
        lockState(selected).drawDetailStatus(pose, f_96547_, panelCenterX, detTop);
        detTop += f_96547_.f_92710_ + 6;

        // Quest warning for locked recipes.
        if (!selected.isUnlocked()) {
            // QuestLockInfo.render wraps to the given width and returns the y just below what it
            // drew, which becomes the new detTop.
            detTop = QuestLockInfo.render(pose, f_96547_, selected.getRecipeId(),
                    panelCenterX, detTop, detailPanelW - PAD * 2, mouseX, mouseY);
        }

        // Divider followed by the compass flavor text, when a translation exists for this item.
        m_93172_(pose, detailPanelX + PAD, detTop, detailPanelX + detailPanelW - PAD, detTop + 1, C_DIVIDER);
        detTop += 6;
        ResourceLocation resItemId = ForgeRegistries.ITEMS.getKey(selected.getResult().m_41720_());
        // Flavour text is only looked up for items in the beyondtheendcompass namespace.
        if (resItemId != null && "beyondtheendcompass".equals(resItemId.m_135827_())) {
            String keyBase = null;
            String[] pathParts = resItemId.m_135815_().split("_");
            // Longest path suffix (dropping leading parts) that has a translated tooltip.
            for (int i = 1; i < pathParts.length; i++) {
                String candidate = String.join("_", Arrays.copyOfRange(pathParts, i, pathParts.length));
                // A key counts as translated when its resolved text differs from the key itself.
                if (!Component.m_237115_("tooltip.beyondtheendcompass." + candidate + ".1").getString()
                        .equals("tooltip.beyondtheendcompass." + candidate + ".1")) {
                    keyBase = candidate;
                    break;
                }
            }
            if (keyBase != null) {
                Component line1 = Component.m_237115_("tooltip.beyondtheendcompass." + keyBase + ".1");
                // Only the ".1" key was checked; the ".2" line is used whenever the first exists.
                Component line2 = Component.m_237115_("tooltip.beyondtheendcompass." + keyBase + ".2");
                // Each line is wrapped to the panel's inner width and every wrapped piece is
                // centred on its own row.
                for (FormattedCharSequence seq : f_96547_.m_92923_(line1.m_6881_().m_130940_(ChatFormatting.DARK_GRAY),
                        detailPanelW - PAD * 2)) {
                    f_96547_.m_92877_(pose, seq, panelCenterX - f_96547_.m_92724_(seq) / 2, detTop, 0xAAAAAA);
                    detTop += f_96547_.f_92710_ + 2;
                }
                for (FormattedCharSequence seq : f_96547_.m_92923_(line2.m_6881_().m_130940_(ChatFormatting.DARK_AQUA),
                        detailPanelW - PAD * 2)) {
                    f_96547_.m_92877_(pose, seq, panelCenterX - f_96547_.m_92724_(seq) / 2, detTop, 0x55FFFF);
                    detTop += f_96547_.f_92710_ + 2;
                }
                detTop += 4;
            }
        }

        // Ingredients row(s). Hoverable for JEI show-recipes/uses.
        List<ItemStack> ingredients = selected.getIngredients();
        if (!ingredients.isEmpty()) {
            Component ingHdr = Component.m_237115_("endereyesgui.blacksmith.ingredients")
                    .m_130940_(ChatFormatting.GRAY);
            f_96547_.m_92883_(pose, ingHdr.getString(), panelCenterX - f_96547_.m_92852_(ingHdr) / 2, detTop, 0xCCCCCC);
            detTop += f_96547_.f_92710_ + 3;

            int itemSize = 18;
            // Example: a 176-wide panel gives (176 - 16) / 18 = 8 items per row. If the panel is
            // too narrow for one item, maxPerRow is 0 and every ingredient wraps onto its own row.
            int maxPerRow = (detailPanelW - PAD * 2) / itemSize;
            int col = 0;
            int ix = detailPanelX + PAD;
            for (ItemStack ingredient : ingredients) {
                // Wrapping is checked before drawing, so a full row moves the next item down by
                // one 18-pixel slot.
                if (col >= maxPerRow) {
                    col = 0;
                    ix = detailPanelX + PAD;
                    detTop += itemSize;
                }

                f_96541_.m_91291_().m_115218_(ingredient, ix, detTop);
                f_96541_.m_91291_().m_115169_(f_96547_, ingredient, ix, detTop);
                if (mouseX >= ix && mouseX < ix + 16 && mouseY >= detTop && mouseY < detTop + 16) {
                    hoveredIngredient = ingredient;
                    hoveredIngX = mouseX;
                    hoveredIngY = mouseY;
                    jeiHoveredItem = ingredient;
                }

                ix += itemSize;
                col++;
            }
            // Past the last row, so the scroll range reaches its bottom edge.
            detTop += itemSize;
        }

        // Records where the content ended so the scroll range fits this frame's layout; it must
        // run after every row has advanced detTop.
        detailScroll.contentEnd(detTop);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // JEI keys are only checked when JEI is present and something was hovered in the last
        // frame; everything else falls through to the normal key handling.
        if (JeiCompat.isAvailable() && !jeiHoveredItem.m_41619_()) {
            var key = InputConstants.m_84827_(keyCode, scanCode);
            if (JeiCompat.isShowRecipesKey(key)) {
                JeiCompat.showRecipes(jeiHoveredItem);
                return true;
            }
            if (JeiCompat.isShowUsagesKey(key)) {
                JeiCompat.showUsages(jeiHoveredItem);
                return true;
            }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Left clicks inside the panel go to QuestLockInfo first; if it does not handle them, the
        // widgets get the click.
        if (button == 0 && detailScroll.contains(mouseX, mouseY)
                && QuestLockInfo.click(mouseX, mouseY, this)) {
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The detail panel gets first claim on the wheel; if it declines, the list and other
        // widgets receive it.
        if (detailScroll.scroll(mouseX, mouseY, delta)) return true;
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private static RecipeLockState lockState(SimpleRecipeData d) {
        // The quest lookup only runs for recipes that are not yet unlocked, so unlocked recipes
        // never query QuestLockInfo.
        return RecipeLockState.of(d.isUnlocked(), !d.isUnlocked() && QuestLockInfo.isQuestLocked(d.getRecipeId()));
    }

    /** Scrolling list of this screen's recipe result items. */
    private class RecipeList extends ObjectSelectionList<RecipeList.Entry> {
        RecipeList(Minecraft mc, int w, int h, int top) {
            // Every row is 14 pixels tall.
            super(mc, w, h, top, top + h, 14);
            m_93473_(false, 0);
            m_93488_(false);
            m_93496_(false);
            for (SimpleRecipeData d : recipes) {
                // An entry is added only if its lock state is shown and, when a search term
                // exists, its lowercase display name contains the term.
                if (lockState(d).isShown() &&
                    (searchTerm.isEmpty() || d.getResult().m_41786_().getString().toLowerCase().contains(searchTerm))) {
                    m_7085_(new Entry(d));
                }
            }
        }

        @Override
        public void m_6305_(@NotNull PoseStack pose, int mouseX, int mouseY, float partialTick) {
            // The background reaches 6 pixels past the scrollbar position, and drawing is clipped
            // to the same box.
            m_93172_(pose, 0, f_93390_, m_5756_() + 6, f_93391_, C_LIST_BG);
            ListClip.begin(0, f_93390_, m_5756_() + 6, f_93391_);
            // The finally block ends the clip even if drawing the rows throws, so later drawing is
            // never left clipped.
            try {
                super.m_6305_(pose, mouseX, mouseY, partialTick);
            } finally {
                ListClip.end();
            }
        }

        @Override
        protected int m_5756_() {
            // The scrollbar sits 6 pixels inside the list's right edge.
            return f_93388_ - 6;
        }

        @Override
        public int m_5759_() {
            // Rows fill the list up to the scrollbar; the default 220 pushes the lock glyphs off
            // the left edge of a list narrower than that.
            return m_5756_() - 4;
        }

        public boolean m_5694_() {
            return false;
        }

        class Entry extends ObjectSelectionList.Entry<Entry> {
            private final SimpleRecipeData data;

            Entry(SimpleRecipeData data) {
                this.data = data;
            }

            @NotNull
            public Component m_142172_() {
                return data.getResult().m_41786_();
            }

            @Override
            public boolean m_6375_(double mouseX, double mouseY, int button) {
                // Updates both the screen's selection, which drives the panel, and the list's own
                // selection, which drives the row highlight.
                selected = data;
                m_6987_(this);
                return true;
            }

            @Override
            public void m_6311_(@NotNull PoseStack pose, int index, int top, int left,
                               int width, int height, int mouseX, int mouseY,
                               boolean hovering, float partialTick) {
                // The highlight follows the list's selected entry, not the screen's selected
                // field.
                boolean isSelected = RecipeList.this.m_93511_() == this;
                if (isSelected) {
                    // The highlight extends 1 pixel above and below the row and stops 3 pixels
                    // short of the right edge.
                    GuiComponent.m_93172_(pose, left - 1, top - 1, left + width - 3, top + height + 1, C_SELECTED);
                } else if (hovering) {
                    GuiComponent.m_93172_(pose, left - 1, top - 1, left + width - 3, top + height + 1, C_HOVER);
                }

                RecipeLockState state = lockState(data);
                int sy = top + 2;

                state.drawListIcon(pose, f_96547_, left, top, true);

                int iconW = RecipeLockState.iconWidth(f_96547_);
                // Names begin 2 pixels after the lock icon, whose width comes from
                // RecipeLockState.
                int textX = left + 2 + iconW;

                // Item name
                String name = ChatFormatting.m_126649_(
                        data.getResult().m_41786_().getString());
                if (name == null) name = data.getResult().m_41786_().getString();
                // The name is clipped to the row width minus the icon and 8 pixels, and coloured
                // by lock state.
                f_96547_.m_92750_(pose, f_96547_.m_92834_(name, width - iconW - 8), textX, sy,
                        state.nameColor());
            }
        }
    }
}
