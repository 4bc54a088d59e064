/*
 * Builds the screen that inspects one ender eye or dimension: a large icon, an optional enlarged
 * difficulty label above it, the eye's description, an optional guide of gold notes and quest
 * lines, and a back button. Each render draws the description and guide inside a clipped,
 * scrollable band between top and bottom, then stores the drawn height in contentHeight. The
 * wheel, the drag and the thumb geometry read that stored height, so they follow the last rendered
 * frame. Quest drawing, hover and clicks are handed to QuestLockInfo, which is reset at the start
 * of every frame.
 */
package eu.torvifen.endereyesgui.client.screen;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import eu.torvifen.endereyesgui.Networking;
import eu.torvifen.endereyesgui.api.IBottom;
import eu.torvifen.endereyesgui.client.screen.widget.EnderEyeIcon;
import eu.torvifen.endereyesgui.util.DimensionBottom;
import eu.torvifen.endereyesgui.util.EnderEye;
import eu.torvifen.endereyesgui.util.EnderEyeDifficult;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Opened with an IBottom and its unlocked flag; GUIDES decides which extra text appears for that
 * IBottom.
 */
public class EnderEyeInspectScreen extends Screen {

    /**
     * Passed to getIconTexture to pick which icon is drawn.
     */
    private final boolean         unlocked;
    private final IBottom         eye;
    private       int             centerX, centerY;
    private       Button          backButton;

    /**
     * Rows bounding the scrollable text band, set in m_7856_; every clip, hover and click test
     * uses this half-open range.
     */
    private int top, bottom;

    /**
     * Pixel offset of the text; it is kept between 0 and maxScroll() when rendering and when
     * scrolling.
     */
    private       double scroll = 0;
    /**
     * Height drawn in the last frame, so it is 0 until the first render, and maxScroll() is 0
     * until then.
     */
    private       int contentHeight = 0;
    private       boolean draggingBar = false;

    private static final int BAR_WIDTH = 4;
    private static final int SCROLL_STEP = 14;

    /**
     * Raises both the difficulty label and the text band when the eye has a difficulty, so they
     * sit closer to the icon.
     */
    private static final int DIFFICULTY_UP = 26;

    private static final String TWILIGHT_QUEST = "bte_mobs:noah_infested_temple";

    private static final String COMPASS = "endereyesgui.eye.header.compass";
    private static final String MAP     = "endereyesgui.eye.header.map";
    private static final String NETHER  = "endereyesgui.eye.note.nether";
    private static final String END     = "endereyesgui.eye.note.end";

    /**
     * One guide line: a quest id drawn through QuestLockInfo, or, with a null quest, a plain
     * translated note.
     */
    private record Part(@Nullable String quest, String key) {}

    // If quest is null, the part is a plain note rendered in gold.
    private static Part quest(String quest, String header) { return new Part("bte_mobs:" + quest, header); }
    /**
     * Builds a Part with a null quest, which the render loop draws as wrapped gold text.
     */
    private static Part note(String key) { return new Part(null, key); }

    /**
     * With description false the parts take the description's place; with true they are drawn
     * under it.
     */
    private record Guide(boolean description, List<Part> parts) {}

    private static Guide replace(Part... parts) { return new Guide(false, List.of(parts)); }
    private static Guide extra(Part... parts) { return new Guide(true, List.of(parts)); }

    /**
     * An IBottom missing from this map has no guide, so only its description shows and the back
     * button sits below the icon.
     */
    private static final Map<IBottom, Guide> GUIDES = Map.ofEntries(
            Map.entry(DimensionBottom.TWILIGHT_FOREST, replace(new Part(TWILIGHT_QUEST, "endereyesgui.twilight.quest_lock"))),
            Map.entry(EnderEye.CURSED, replace(quest("noah_cursed_eye", "endereyesgui.eye.cursed.quest_lock"))),
            Map.entry(EnderEye.EVIL, replace(quest("antonio_save_village", "endereyesgui.eye.evil.quest_lock"))),
            Map.entry(EnderEye.TRADER, extra(quest("antonio_winter_wagon_map", "endereyesgui.eye.header.winter_wagon"))),
            Map.entry(EnderEye.ROGUE, extra(quest("antonio_jungle_compass", COMPASS))),
            Map.entry(EnderEye.NETHER, extra(note(NETHER))),
            Map.entry(EnderEye.EXOTIC, extra(quest("anna_shears", "endereyesgui.eye.header.shears"))),
            Map.entry(EnderEye.COLD, extra(quest("antonio_iceologer", MAP))),
            Map.entry(EnderEye.CASTLE, extra(quest("antonio_wind_essence", "endereyesgui.eye.header.stone"))),
            Map.entry(EnderEye.SPECTRAL, extra(note(END))),
            Map.entry(EnderEye.FORBIDDEN, extra(note(NETHER), quest("antonio_bulwark_compass", "endereyesgui.eye.header.bastion_compass"))),
            Map.entry(EnderEye.FIERY, extra(note("endereyesgui.eye.note.twilight"), new Part(TWILIGHT_QUEST, "endereyesgui.twilight.quest_lock"))),
            Map.entry(EnderEye.DESERT, extra(quest("antonio_sandy_compass", COMPASS))),
            Map.entry(EnderEye.ABYSS, extra(quest("antonio_submersible_compass", COMPASS))),
            Map.entry(EnderEye.SCULK, extra(quest("antonio_deepness_compass", COMPASS))),
            Map.entry(EnderEye.UNDEAD, extra(quest("antonio_frosted_compass", COMPASS))),
            Map.entry(EnderEye.FLAME, extra(note(NETHER), quest("antonio_fiery_compass", COMPASS))),
            Map.entry(EnderEye.MECH, extra(quest("noah_wither", "endereyesgui.eye.header.wither"), quest("antonio_mechanical_compass", COMPASS))),
            Map.entry(EnderEye.VOID, extra(note(END), quest("antonio_nameless_compass", COMPASS))),
            Map.entry(EnderEye.PARASITE, extra(note(END), quest("oriana_capsid", "endereyesgui.eye.header.parasite")))
    );

    /**
     * Returns null when eye has no entry in GUIDES.
     */
    @Nullable private Guide guide() { return GUIDES.get(eye); }
    /**
     * True only if the guide holds at least one Part with a quest, which is the only case where
     * clicks reach QuestLockInfo.
     */
    private boolean hasQuests() {
        Guide g = guide();
        return g != null && g.parts().stream().anyMatch(p -> p.quest() != null);
    }

    protected EnderEyeInspectScreen(IBottom eye, boolean unlocked) {
        super(Component.m_237119_());
        this.eye = eye;
        this.unlocked = unlocked;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Half of each screen size is the centre point; the icon, the text lines and the back
        // button are placed around it.
        this.centerX = this.f_96543_ / 2;
        this.centerY = this.f_96544_ / 2;
        this.m_142416_(new EnderEyeIcon(this.centerX, this.centerY, this.eye.getIconTexture(this.unlocked)));

        // With a guide the button sits at the bottom edge; otherwise below the icon,
        // capped at the bottom edge.
        int backY = guide() != null ? f_96544_ - 26 : Math.min(f_96544_ - 26, this.centerY + 80);
        // The back button sends Networking.requestEnderGUI() rather than closing this screen
        // itself.
        this.backButton = this.m_142416_(
                new Button(this.centerX - 30, backY, 60, 20, Component.m_237115_("gui.back"), button -> Networking.requestEnderGUI()));

        // With a difficulty the band starts at centerY + 34 - 26 = centerY + 8; without
        // one it starts at centerY + 2.
        this.top = eye.getDifficult() != null ? this.centerY + 34 - DIFFICULTY_UP : this.centerY + 2;
        // The band ends 4 pixels above the back button, e.g. height 200 with no guide gives backY
        // = min(174, 180) = 174 and bottom 170.
        this.bottom = backY - 4;
    }

    @Override
    public void m_6305_(@NotNull PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.renderDifficulty(poseStack);

        // Clears QuestLockInfo so hit areas and links from the last frame are not kept.
        QuestLockInfo.reset();
        final int maxWidth = this.f_96543_ - 40;
        Guide guide = this.guide();

        int maxScroll = this.maxScroll();
        // Clamps with the height of the last frame, so a shorter layout cannot leave the text
        // scrolled past its end.
        this.scroll = Mth.m_14008_(this.scroll, 0, maxScroll);
        // Clipped quests must not receive hover/clicks.
        int my = (mouseY >= this.top && mouseY < this.bottom) ? mouseY : -10000;

        this.enableScissor(this.top, this.bottom);
        // y is where the content would start at scroll 0, moved up by the current offset.
        int y = this.top - (int) Math.round(this.scroll);

        // The block's natural position: the top when the guide replaces the description,
        // otherwise just under the description.
        int afterDesc = guide != null && !guide.description() ? y + 2 : this.renderDescription(poseStack, y + 6, maxWidth) + 4;
        // lineY moves down as each line is drawn and ends as the lower edge of all content.
        int lineY = afterDesc;
        if (guide != null) {
            // Stored so the code can later tell whether any part moved lineY.
            int blockStart = lineY;
            for (Part part : guide.parts()) {
                // Null-quest parts are notes: wrapped to maxWidth and each line centred on
                // centerX.
                if (part.quest() == null) {
                    for (FormattedCharSequence line : this.f_96547_.m_92923_(Component.m_237115_(part.key()).m_130940_(ChatFormatting.GOLD), maxWidth)) {
                        this.f_96547_.m_92744_(poseStack, line, this.centerX - this.f_96547_.m_92724_(line) / 2f, lineY, 0xFFFFFF);
                        lineY += this.f_96547_.f_92710_ + 3;
                    }
                    lineY += 2;
                    continue;
                }
                // renderQuest returns the row below what it drew, and it gets the masked row my,
                // so rows out of the band never show hover.
                lineY = QuestLockInfo.renderQuest(poseStack, this.f_96547_, part.quest(), Component.m_237115_(part.key()), this.centerX, lineY, maxWidth, mouseX, my, false);
            }
            // The click hint is drawn only when a quest line registered a link this frame.
            if (QuestLockInfo.hasLinks()) {
                lineY = QuestLockInfo.renderClickHint(poseStack, this.f_96547_, this.centerX, lineY);
            }
            // Nothing rendered — show the description rather than an empty panel.
            if (!guide.description() && lineY == blockStart) {
                lineY = this.renderDescription(poseStack, y + 6, maxWidth);
            }
        }

        RenderSystem.m_69471_();
        // Measured from the unscrolled start, so the height does not depend on scroll; the next
        // frame's maxScroll() uses it.
        this.contentHeight = lineY - y;
        // Drawn after the clipped text, so the bar is placed outside the text band.
        renderScrollBar(poseStack, mouseX, mouseY);
    }

    // ---- Scrolling / scrollbar ----

    private int areaHeight() {
        return Math.max(0, this.bottom - this.top);
    }

    private int maxScroll() {
        // E.g. 400 pixels of content in a 100-pixel band allows a scroll of 300; content that fits
        // gives 0.
        return Math.max(0, this.contentHeight - areaHeight());
    }

    private void enableScissor(int y0, int y1) {
        Window window = Minecraft.m_91087_().m_91268_();
        double scale = window.m_85449_();
        // GUI rows are scaled by window.m_85449_(), and the lower edge y1 is subtracted from
        // window.m_85442_(), so the clip box covers rows y0 to y1.
        RenderSystem.m_69488_(0, (int) (window.m_85442_() - y1 * scale), window.m_85441_(), (int) (Math.max(0, y1 - y0) * scale));
    }

    private int barX() { return this.f_96543_ - 14; }

    private int[] thumb() {
        int maxScroll = maxScroll();
        if (maxScroll <= 0) return null;
        int track = areaHeight();
        // The thumb grows in proportion to the visible share, but never below 12: a 100 track over
        // 400 of content gives 10000 / 400 = 25.
        int size = Math.max(12, track * track / Math.max(1, this.contentHeight));
        // With that track, a thumb of 25 and scroll 150 of 300, the thumb starts round(75 * 0.5) =
        // 38 below top.
        int top = this.top + (int) Math.round((track - size) * (this.scroll / maxScroll));
        // Returns null when nothing scrolls; callers use that to skip drawing and to ignore the
        // bar.
        return new int[] { top, size };
    }

    private void renderScrollBar(PoseStack poseStack, int mouseX, int mouseY) {
        int[] t = thumb();
        if (t == null) return; // content fits, no scrolling
        int x = barX();
        m_93172_(poseStack, x, this.top, x + BAR_WIDTH, this.bottom, 0x60000000);
        // The hover area is 2 pixels wider on each side of the bar, and dragging keeps the thumb
        // lit even when the pointer leaves it.
        boolean hover = draggingBar || (mouseX >= x - 2 && mouseX < x + BAR_WIDTH + 2 && mouseY >= t[0]
                && mouseY < t[0] + t[1]);
        m_93172_(poseStack, x, t[0], x + BAR_WIDTH, t[0] + t[1], hover ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    private void scrollToMouse(double mouseY) {
        int[] t = thumb();
        if (t == null) return;
        // free is the room the thumb can move through; it is zero or less when the thumb fills the
        // track.
        double free = areaHeight() - t[1];
        if (free <= 0) return;
        // Centres the thumb on the pointer: with top 0, a thumb of 25, free 75 and max 300, mouseY
        // 50 gives (50 - 12.5) / 75 * 300 = 150.
        this.scroll = Mth.m_14008_((mouseY - this.top - t[1] / 2.0) / free * maxScroll(), 0, maxScroll());
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaY) {
        // Takes the wheel only when the content overflows, and otherwise passes the event to
        // super.
        if (maxScroll() > 0) {
            // Each wheel step moves 14 pixels; a positive deltaY lowers scroll, showing earlier
            // lines.
            this.scroll = Mth.m_14008_(this.scroll - deltaY * SCROLL_STEP, 0, maxScroll());
            return true;
        }
        return super.m_6050_(mouseX, mouseY, deltaY);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int mouseButton, double dragX, double dragY) {
        // Only a press that began on the bar sets draggingBar; other drags go to super.
        if (this.draggingBar) {
            scrollToMouse(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, mouseButton, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int mouseButton) {
        // Any release ends a drag, even a drag with another button.
        this.draggingBar = false;
        return super.m_6348_(mouseX, mouseY, mouseButton);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        // A left press on the widened bar strip inside the band starts a drag and jumps the thumb
        // to the pointer at once.
        if (mouseButton == 0 && thumb() != null && mouseX >= barX() - 2 && mouseX < barX() + BAR_WIDTH + 2 && mouseY >= this.top && mouseY < this.bottom) {
            this.draggingBar = true;
            scrollToMouse(mouseY);
            return true;
        }
        // Quest clicks count only for a left press inside the visible band, so hidden lines cannot
        // be clicked.
        if (hasQuests() && mouseButton == 0 && mouseY >= this.top && mouseY < this.bottom && QuestLockInfo.click(mouseX, mouseY, this)) return true;
        return super.m_6375_(mouseX, mouseY, mouseButton);
    }

    private int renderDescription(PoseStack poseStack, int y, int maxWidth) {
        // Draws description keys 1 and 2 one after another, each wrapped to maxWidth and centred.
        for (int i = 1; i <= 2; i++) {
            Component text = Component.m_237115_(this.eye.getDescriptionKey(i));
            // An empty translation adds no height.
            if (text.getString().isEmpty()) continue;
            for (FormattedCharSequence line : this.f_96547_.m_92923_(text, maxWidth)) {
                this.f_96547_.m_92744_(poseStack, line, this.centerX - this.f_96547_.m_92724_(line) / 2f, y, 0xFFFFFF);
                y += this.f_96547_.f_92710_ + 3;
            }
        }
        // Returns the row under the last drawn line, or y unchanged when both texts are empty.
        return y;
    }

    private void renderDifficulty(PoseStack poseStack) {
        EnderEyeDifficult difficult = this.eye.getDifficult();
        // Nothing is drawn for an eye without a difficulty; m_7856_ then also puts the band
        // higher.
        if (difficult == null) return;
        Component text  = Component.m_237115_(difficult.getTranslate()).m_130940_(difficult.getColorForChat());
        float     scale = 2.5f;

        RenderSystem.m_69465_();
        // The push here and the pop below keep the translate and scale from reaching later
        // drawing.
        poseStack.m_85836_();
        // Draw above the icon, in front of it.
        poseStack.m_85837_(this.centerX, this.centerY + 9 - DIFFICULTY_UP, 400);
        poseStack.m_85841_(scale, scale, 1);
        // Shifting x by minus half the text width centres the label on centerX; that offset is
        // also scaled by 2.5.
        this.f_96547_.m_92763_(poseStack, text, -this.f_96547_.m_92852_(text) / 2f, 0, 0xFFFFFF);
        poseStack.m_85849_();
        RenderSystem.m_69482_();
    }

    @Override
    public boolean m_7043_() { return false; }

}
