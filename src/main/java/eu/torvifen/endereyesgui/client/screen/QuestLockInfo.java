/*
 * Uses reflection to look up an optional quest API class. With it, the code finds out whether a
 * recipe is tied to a quest and shows that quest's header, title and requirement list, either
 * drawn into a panel or returned as tooltip lines. lookup resolves the reflective methods once,
 * and every entry point reaches it, directly or through questFor, before any method is invoked.
 * When the class is absent, calls return the incoming y unchanged, null, false or an empty list. A
 * render pass calls reset first, then render or renderQuest, whose drawLink calls record hit
 * rectangles in LINKS. click later tests those rectangles and opens the matching quest. Per-recipe
 * quest ids are kept in QUEST_CACHE until clearCache.
 */
package eu.torvifen.endereyesgui.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/**
 * Optional integration with the bte_mobs quest API
 * ({@code fr.shoqapik.btemobs.api.QuestRecipeLinks}). All access is
 * reflection-based, so the explorer keeps working when the mod isn't
 * installed: {@link #questFor} simply returns null and no lock UI is drawn.
 *
 * When a viewed recipe belongs to a quest, that quest's title and requirements
 * are shown, censored unless the viewer may open them.
 */
final class QuestLockInfo {

    /**
     * Static-only helper; the private constructor keeps instances from being made.
     */
    private QuestLockInfo() {}

    /**
     * Fully qualified name passed to Class.forName in lookup; every API method is invoked with a
     * null receiver, so all are expected to be static.
     */
    private static final String API = "fr.shoqapik.btemobs.api.QuestRecipeLinks";

    /**
     * Set on the first lookup call and never cleared, so resolution runs once and a failed
     * resolution is not retried.
     */
    private static boolean looked = false;
    /**
     * The four required methods; questForRecipe also serves as the availability flag, because it
     * is set to null when any of the four fails to resolve.
     */
    private static java.lang.reflect.Method questForRecipe, questTitle, questRequirements, openQuest;
    /**
     * Optional; when null, canOpen treats every quest as openable.
     */
    @Nullable private static java.lang.reflect.Method canOpenQuest;
    /** parentQuests(questId) => List<String>: direct parent quests of a step, in requirement order. May be absent. */
    @Nullable private static java.lang.reflect.Method parentQuests;
    /** isQuestClaimed(questId) => boolean: whether a quest step has been fully claimed. May be absent. */
    private static java.lang.reflect.Method isQuestClaimed;

    /** A clickable hyperlink recorded during the last {@link #renderQuest} pass. */
    private record Link(String quest, int x0, int y0, int x1, int y1) {}

    /**
     * Link rectangles drawn since the last reset, in draw order; click takes the first match, so
     * overlapping rectangles resolve to the earliest drawn.
     */
    private static final java.util.List<Link> LINKS = new java.util.ArrayList<>();

    /**
     * All four required methods are fetched in one try, so one missing method disables the whole
     * integration. Each optional method has its own try, so a missing one only turns off its own
     * feature. Catching Throwable also absorbs errors such as linkage failures, not just missing
     * classes or methods.
     */
    private static boolean lookup() {
        if (!looked) {
            looked = true;
            try {
                Class<?> api = Class.forName(API);
                questForRecipe = api.getMethod("questForRecipe", ResourceLocation.class);
                questTitle = api.getMethod("questTitle", String.class);
                questRequirements = api.getMethod("questRequirements", String.class);
                openQuest = api.getMethod("openQuest", String.class, Screen.class);
            } catch (Throwable t) {
                questForRecipe = null;
            }
            try { canOpenQuest = Class.forName(API).getMethod("canOpenQuest", String.class); } catch (Throwable t) { canOpenQuest = null; }
            try { parentQuests = Class.forName(API).getMethod("parentQuests", String.class); } catch (Throwable t) { parentQuests = null; }
            try { isQuestClaimed = Class.forName(API).getMethod("isQuestClaimed", String.class); } catch (Throwable t) { isQuestClaimed = null; }
        }
        return questForRecipe != null;
    }

    /** Whether a quest step has already been fully claimed (false if the API is unavailable / doesn't know the method). */
    static boolean isQuestClaimed(String quest) {
        // lookup must run first, because the optional method field is only filled there.
        lookup();
        if (isQuestClaimed == null) return false;
        try {
            // The reflective Boolean is unboxed here; an invocation or cast failure gives false,
            // the same answer as an absent method.
            return (boolean) isQuestClaimed.invoke(null, quest);
        } catch (Throwable t) {
            return false;
        }
    }

    // --- clickable hyperlink hit-regions (links recorded during render) ---

    /** Forget all link regions; call at the start of a render pass. */
    static void reset() {
        // drawLink adds a rectangle on every draw, so without this call old rectangles stay
        // clickable and the list grows every frame.
        LINKS.clear();
    }

    /** Whether the last panel render emitted any clickable quest links. */
    static boolean hasLinks() {
        // Only reflects links recorded since the last reset.
        return !LINKS.isEmpty();
    }

    /** Draws the "click a quest" hint line. Returns the next y. */
    static int renderClickHint(PoseStack stack, Font font, int cx, int y) {
        GuiComponent.m_93215_(stack, font,
                Component.m_237115_("endereyesgui.recipe.quest_click")
                        .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC),
                cx, y, 0xFFFFFF);
        // Advances by f_92710_ plus 4, the same step used by drawLink and by the inline hint at
        // the end of renderQuest.
        return y + font.f_92710_ + 4;
    }

    // Padlock icon texture.
    private static final ResourceLocation LOCK = new ResourceLocation("bte_mobs", "textures/gui/buttons/explorer/candado.png");

    // --- per-recipe quest lookup (cached) ---

    private static final java.util.Map<ResourceLocation, java.util.Optional<String>> QUEST_CACHE = new java.util.HashMap<>();

    /**
     * Drops every stored result, including stored absences, so the next questFor asks the API
     * again.
     */
    static void clearCache() {
        QUEST_CACHE.clear();
    }

    /** The quest this recipe belongs to, or null if it isn't linked to one (or the API is absent). */
    @Nullable
    private static String questFor(ResourceLocation recipeId) {
        // A null id or an unavailable API returns before the cache is touched, so nothing is
        // stored in those cases.
        if (recipeId == null || !lookup()) return null;
        // The answer is wrapped in Optional because computeIfAbsent does not store a null result.
        // Optional.empty records "no quest", so the API is asked only once per recipe. A thrown
        // invocation is also stored as empty.
        return QUEST_CACHE.computeIfAbsent(recipeId, id -> {
            try {
                return java.util.Optional.ofNullable((String) questForRecipe.invoke(null, id));
            } catch (Throwable t) {
                return java.util.Optional.empty();
            }
        }).orElse(null);
    }

    /** Whether this recipe belongs to a quest. */
    static boolean isQuestLocked(ResourceLocation recipeId) {
        return questFor(recipeId) != null;
    }

    /** Whether the local viewer may open this quest. True when the API can't tell. */
    private static boolean canOpen(String quest) {
        // Relies on lookup having already run, which every caller does first; a null field means
        // the API cannot tell, so the quest is allowed.
        if (canOpenQuest == null) return true;
        try {
            return (boolean) canOpenQuest.invoke(null, quest);
        } catch (Throwable t) {
            // Invocation failures also default to openable.
            return true;
        }
    }

    /**
     * Draw the padlock icon at ({@code x}, {@code y}) sized {@code size}×{@code size}.
     */
    static void drawLock(PoseStack stack, int x, int y, int size) {
        // Render state is set up before the draw call: the GameRenderer shader supplier, LOCK
        // bound in slot 0, and a fully opaque white tint.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, LOCK);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        GuiComponent.m_93160_(stack, x, y, size, size, 0.0F, 0.0F, 20, 20, 20, 20);
    }

    /**
     * If {@code recipeId} belongs to a quest, renders its quest section (see
     * {@link #renderQuest}) under a "quest lock" header, wrapped to {@code maxWidth}
     * and centered under {@code cx}. Returns the next y; unchanged y when not on a quest.
     */
    static int render(PoseStack stack, Font font, ResourceLocation recipeId, int cx, int y, int maxWidth, int mx, int my) {
        String quest = questFor(recipeId);
        // Returning y unchanged lets callers chain layout calls without checking for a quest
        // first.
        if (quest == null) return y;
        return renderQuest(stack, font, quest, Component.m_237115_("endereyesgui.recipe.quest_lock"), cx, y, maxWidth, mx, my);
    }

    /** {@link #renderQuest(PoseStack, Font, String, Component, int, int, int, int, int, boolean)} with the click hint appended. */
    static int renderQuest(PoseStack stack, Font font, String quest, Component header, int cx, int y, int maxWidth, int mx, int my) {
        // The click hint is always enabled on this path.
        return renderQuest(stack, font, quest, header, cx, y, maxWidth, mx, my, true);
    }

    /**
     * Renders a "{@code header}" line followed by the quest's title and its
     * {@code Requires:} list, wrapped to {@code maxWidth} and centered under {@code cx}.
     *
     * When the quest has no requirements and the viewer may open it, the title renders
     * as a hyperlink; otherwise it is censored. Unmet quest requirements whose parent
     * quest is visible and openable also render as hyperlinks. Click detection is polled
     * via {@link #click}. {@code mx}/{@code my} are the mouse position used for hover
     * highlighting. Returns the next y.
     */
    static int renderQuest(PoseStack stack, Font font, String quest, Component header, int cx, int y, int maxWidth, int mx, int my, boolean clickHint) {
        // An unavailable API or a failing title or requirements call leaves the layout untouched
        // by returning the incoming y.
        if (!lookup()) return y;
        Component title;
        java.util.List<Component> requirements;
        try {
            title = (Component) questTitle.invoke(null, quest);
            // Unchecked cast; the elements are used as Components below, so a list of anything
            // else fails later at iteration.
            requirements = (java.util.List<Component>) questRequirements.invoke(null, quest);
        } catch (Throwable t) {
            return y;
        }
        // A null title means nothing is shown; a null requirements list is treated as no
        // requirements.
        if (title == null) return y;

        // Two-pixel gap above the header, and another after it, before the title.
        y += 2;

        // Header (gray, wrapped).
        for (FormattedCharSequence line : font.m_92923_(header.m_6881_().m_130940_(ChatFormatting.GRAY), maxWidth)) {
            // Each wrapped line is centered by subtracting half its measured width from cx.
            font.m_92744_(stack, line, cx - font.m_92724_(line) / 2f, y, 0xFFFFFF);
            // Each wrapped line advances by f_92710_ plus 1, so a header that wraps to three lines
            // uses three such steps.
            y += font.f_92710_ + 1;
        }
        y += 2;

        // Own quest title (link or censored gray) and, below it, the prerequisite lines.
        boolean openable = (requirements == null || requirements.isEmpty()) && canOpen(quest);
        // Records whether this pass drew any link; it decides whether the trailing click hint
        // appears.
        boolean anyLink = false;
        if (openable) {
            // Openable: the quest title itself is a hyperlink.
            y = drawLink(stack, font, "\u25b6 " + title.getString(), quest, cx, y, maxWidth, mx, my);
            // drawLink already added the 4-pixel gap after the line, so no extra spacing is added
            // here.
            anyLink = true;
        } else {
            // The censored title keeps its letters but is drawn in the alt font with the
            // scrambling format flag, in gray.
            for (FormattedCharSequence line : font.m_92923_(censor(title.getString(), ChatFormatting.GRAY), maxWidth)) {
                font.m_92744_(stack, line, cx - font.m_92724_(line) / 2f, y, 0xFFFFFF);
                y += font.f_92710_ + 1;
            }
            // Extra gap after the censored title, roughly matching the spacing that drawLink gives
            // the link path.
            y += 3;
        }
        if (requirements != null && !requirements.isEmpty()) {
            GuiComponent.m_93215_(stack, font, Component.m_237115_("endereyesgui.recipe.quest_requires").m_130940_(ChatFormatting.GOLD), cx, y, 0xFFFFFF);
            // Steps past the "requires" heading by f_92710_ plus 2.
            y += font.f_92710_ + 2;

            // A quest requirement line references its parent quest: clickable when unmet and
            // the viewer may open that parent; otherwise drawn through the censoring. Quest
            // requirement lines pair 1:1 with the unclaimed parents in order, so pull each line's
            // next parent.
            java.util.Iterator<String> parents = parentQuestIds(quest).iterator();
            for (Component req : requirements) {
                // Parents are taken only by quest-requirement lines. With requirements [item,
                // questA, item, questB] and parents [P1, P2], questA pairs with P1 and questB with
                // P2. If the parents run out, the remaining quest lines get null and go through
                // censorQuestRequirement without a parent.
                String parent = isQuestRequirement(req) && parents.hasNext() ? parents.next() : null;
                if (parent != null && req.getString().contains("\u2718") && !isQuestHidden(parent) && canOpen(parent)) {
                    // The link opens the parent quest, not the quest whose panel is being drawn.
                    y = drawLink(stack, font, req.getString().trim(), parent, cx, y, maxWidth, mx, my);
                    anyLink = true;
                } else {
                    for (FormattedCharSequence line : font.m_92923_(censorQuestRequirement(req, parent), maxWidth)) {
                        font.m_92744_(stack, line, cx - font.m_92724_(line) / 2f, y, 0xFFFFFF);
                        y += font.f_92710_ + 1;
                    }
                }
            }
            // Closing gap after the requirement block; it is skipped entirely when there are no
            // requirements.
            y += 2;
        }
        // Click hint after the links, unless the caller suppresses it.
        if (anyLink && clickHint) {
            // Drawn at most once per call, however many links were emitted above.
            GuiComponent.m_93215_(stack, font,
                    Component.m_237115_("endereyesgui.recipe.quest_click").m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC),
                    cx, y, 0xFFFFFF);
            // Same spacing as renderClickHint, so either hint leaves the same next y.
            y += font.f_92710_ + 4;
        }
        return y;
    }

    // Minecraft's built-in alt font
    private static final ResourceLocation ALT_FONT = new ResourceLocation("minecraft", "alt");

    /** Translation key of a quest requirement line. */
    private static final String QUEST_REQUIREMENT_KEY = "gui.bte_mobs.quest.requirement.quest";

    /** Obfuscate (alt font) + a single color, keeping the original letters intact. */
    private static MutableComponent censor(String text, ChatFormatting color) {
        // Only styling changes: the alt font, the scrambling format flag and the given color are
        // layered onto the existing style, and the text stays the same.
        return Component.m_237113_(text).m_130938_(s -> s.m_131150_(ALT_FONT).m_131157_(ChatFormatting.OBFUSCATED).m_131157_(color));
    }

    /**
     * Ordered direct parent quest ids of a step that are not claimed yet, the ones its requirement
     * lines name (empty when the API lacks parentQuests).
     */
    private static java.util.List<String> parentQuestIds(String quest) {
        // Does not call lookup; both callers reach it only after lookup has succeeded.
        if (parentQuests == null) return java.util.List.of();
        try {
            java.util.List<String> ids = (java.util.List<String>) parentQuests.invoke(null, quest);
            // A null from the API becomes an empty list, so callers can iterate without a check.
            return ids == null ? java.util.List.of() : ids.stream().filter(id -> !isQuestClaimed(id)).toList();
        } catch (Throwable t) {
            return java.util.List.of();
        }
    }

    /** Whether a quest still has requirements (or they can't be read), so it stays censored. */
    private static boolean isQuestHidden(String quest) {
        // Invokes questRequirements directly without lookup; it is reached only after lookup
        // succeeded, through renderQuest, questTooltip and censorQuestRequirement.
        try {
            java.util.List<Component> reqs = (java.util.List<Component>) questRequirements.invoke(null, quest);
            // The same non-empty test as the openable gate, without the canOpen part.
            return reqs != null && !reqs.isEmpty();
        } catch (Throwable t) {
            // A parent whose requirements cannot be read counts as hidden, so it stays censored.
            return true;
        }
    }

    /**
     * Draw a clickable quest link: cyan + underlined (yellow on hover), centered and
     * width-capped by {@code maxWidth}, on a translucent pill so it reads as a button.
     * Records the line's screen rect for {@link #click} and reserves vertical space.
     */
    private static int drawLink(PoseStack stack, Font font, String label, String quest, int cx, int y, int maxWidth, int mx, int my) {
        // The label is cut to maxWidth before it is measured, so w is the width of the text
        // actually drawn and the link never exceeds maxWidth.
        String text = font.m_92834_(label, maxWidth);
        int w = font.m_92895_(text);
        // Centers on cx; for w of 60 and cx of 100, x0 is 70.
        int x0 = cx - w / 2;
        // The hover test uses a 2-pixel margin on every side of the text, based on the mouse
        // position passed in for this frame.
        boolean hover = mx >= x0 - 2 && mx < x0 + w + 2 && my >= y - 2 && my < y + font.f_92710_ + 2;
        // Subtle pill background so the link reads as a clickable control.
        GuiComponent.m_93172_(stack, x0 - 3, y - 2, x0 + w + 3, y + font.f_92710_ + 1, hover ? 0x667700BB : 0x33220044);
        Component shown = Component.m_237113_(text)
                .m_130944_(hover ? ChatFormatting.YELLOW : ChatFormatting.AQUA, ChatFormatting.UNDERLINE);
        font.m_92763_(stack, shown, x0, y, 0xFFFFFF);
        // Recorded with the same bounds as the pill background, so click tests exactly the painted
        // area.
        LINKS.add(new Link(quest, x0 - 3, y - 2, x0 + w + 3, y + font.f_92710_ + 1));
        // Next y leaves a 4-pixel gap below the line, enough to clear the pill's lower edge.
        return y + font.f_92710_ + 4;
    }

    /** Whether {@code req} has a sibling carrying the quest requirement translation key. */
    private static boolean isQuestRequirement(Component req) {
        // Only direct siblings are checked; the root's own contents and deeper children are not
        // inspected.
        for (Component sib : req.m_7360_()) {
            if (sib.m_214077_() instanceof TranslatableContents tc && QUEST_REQUIREMENT_KEY.equals(tc.m_237508_())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Censor just the quest name arguments inside an unmet quest requirement line,
     * keeping the rest of its styling and children. Other requirements are returned untouched.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Component censorQuestRequirement(Component req, @Nullable String parent) {
        // Only unmet (✘) quest requirements are candidates for censoring.
        if (isQuestRequirement(req) && req.getString().contains("\u2718")) {
            // Reveal the requirement text when its parent quest is known and visible;
            // otherwise censor it red.
            if (parent == null || isQuestHidden(parent)) {
                // Rebuild the line, censoring the quest name arguments red.
                MutableComponent out = MutableComponent.m_237204_(req.m_214077_()).m_6270_(req.m_7383_());
                // The root's contents and style are copied onto a new component and every sibling
                // is added again, so only the quest-requirement siblings differ from the input.
                for (Component sib : req.m_7360_()) {
                    if (sib.m_214077_() instanceof TranslatableContents tc && QUEST_REQUIREMENT_KEY.equals(tc.m_237508_())) {
                        // Censor only the translation arguments; the sibling's children are copied below.
                        Object[] args = tc.m_237523_().clone();
                        for (int i = 0; i < args.length; i++) {
                            Object o = args[i];
                            // Component arguments are reduced to plain text and other objects go
                            // through String.valueOf, so any argument styling is replaced by the
                            // red censor style.
                            String name = o instanceof Component c ? c.getString() : String.valueOf(args[i]);
                            args[i] = censor(name, ChatFormatting.RED);
                        }
                        // Keeps the same key and the sibling's own style, with the censored
                        // arguments swapped in.
                        MutableComponent censored = MutableComponent
                                .m_237204_(new TranslatableContents(tc.m_237508_(), args)).m_6270_(sib.m_7383_());
                        // Children are copied with m_6881_ instead of being shared with the input
                        // tree.
                        for (Component inner : sib.m_7360_()) censored.m_7220_(inner.m_6881_()); // keep the sibling's children
                        out.m_7220_(censored);
                    } else {
                        // Non-quest siblings are copied unchanged.
                        out.m_7220_(sib.m_6881_());
                    }
                }
                return out;
            }
        }
        // Met lines, non-quest lines and lines whose parent is known and visible are returned as
        // the same instance, uncopied.
        return req;
    }

    /** The quest of the first recipe among these that belongs to one, or null. */
    @Nullable
    static String questForAny(Collection<ResourceLocation> recipeIds) {
        // The collection's iteration order decides which quest wins when several recipes are
        // linked; stops at the first hit, caching only the ids checked so far.
        for (ResourceLocation id : recipeIds) {
            String q = questFor(id);
            if (q != null) return q;
        }
        return null;
    }

    /** Whether a quest has no requirements left and the viewer can open it (mirrors the hyperlink gate). */
    static boolean isQuestOpenable(String quest) {
        // Same openable rule as renderQuest, but reached without a render pass; an unavailable API
        // means not openable.
        if (!lookup()) return false;
        try {
            java.util.List<Component> requirements = (java.util.List<Component>) questRequirements.invoke(null, quest);
            return (requirements == null || requirements.isEmpty()) && canOpen(quest);
        } catch (Throwable t) {
            // Invocation failure means not openable, unlike canOpen, which allows on failure.
            return false;
        }
    }

    /**
     * Tooltip lines describing a quest step: gray "quest lock" header, its own title
     * (cyan when openable, censored otherwise), its requirements and, if the step is
     * openable, a dark-gray click hint.
     */
    static java.util.List<Component> questTooltip(String quest, Component clickHint) {
        // A new list on each call; every failure path returns it empty.
        java.util.List<Component> lines = new java.util.ArrayList<>();
        if (!lookup()) return lines;
        Component title;
        java.util.List<Component> requirements;
        try {
            title = (Component) questTitle.invoke(null, quest);
            requirements = (java.util.List<Component>) questRequirements.invoke(null, quest);
        } catch (Throwable t) {
            return lines;
        }
        if (title == null) return lines;

        // Lines are built only after the title check, so a null title gives no lines at all, not a
        // bare header.
        lines.add(Component.m_237115_("endereyesgui.recipe.quest_lock").m_130940_(ChatFormatting.GRAY));
        boolean openable = (requirements == null || requirements.isEmpty()) && canOpen(quest);
        if (openable) {
            // Plain cyan text with no hit rectangle; tooltip lines are never clickable through
            // click.
            lines.add(Component.m_237113_("\u25b6 " + title.getString()).m_130940_(ChatFormatting.AQUA));
        } else {
            lines.add(censor(title.getString(), ChatFormatting.GRAY));
        }
        // Surface the "Requires:" list so a player can see what gates the step,
        // with the same censoring as the side panel.
        if (requirements != null && !requirements.isEmpty()) {
            lines.add(Component.m_237115_("endereyesgui.recipe.quest_requires").m_130940_(ChatFormatting.GOLD));
            java.util.Iterator<String> parents = parentQuestIds(quest).iterator();
            for (Component req : requirements) {
                // Same in-order pairing of quest-requirement lines with parent ids as in
                // renderQuest.
                String parent = isQuestRequirement(req) && parents.hasNext() ? parents.next() : null;
                // Every requirement goes through censorQuestRequirement, which censors a line only
                // when it is an unmet quest requirement whose parent is missing or hidden.
                lines.add(censorQuestRequirement(req, parent));
            }
        }
        if (openable) {
            // The hint is copied before styling, so the caller's component is not changed.
            lines.add(clickHint.m_6881_().m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
        return lines;
    }

    /**
     * Open a quest step through the API (reflection-guarded). Returns whether the quest
     * actually opened. Guarded by {@link #isQuestOpenable} so it mirrors the hyperlink gate.
     */
    static boolean openQuest(String quest, Screen parent) {
        // Re-checks isQuestOpenable when called instead of relying on an earlier render, so a
        // quest that has gained requirements is refused.
        if (!isQuestOpenable(quest) || openQuest == null) return false;
        try {
            boolean opened = (boolean) openQuest.invoke(null, quest, parent);
            // The sound plays only when the API reports that the quest actually opened.
            if (opened) Minecraft.m_91087_().m_91106_().m_120367_(net.minecraft.client.resources.sounds.SimpleSoundInstance.m_119752_(net.minecraft.sounds.SoundEvents.f_11713_, 1.0F));
            return opened;
        } catch (Throwable t) {
            return false;
        }
    }

    /** If (mx,my) hit a quest link this pass, open that quest. Returns whether it opened. */
    static boolean click(double mx, double my, Screen parent) {
        Link hit = null;
        for (Link l : LINKS) {
            // The half-open test puts x1 and y1 outside the rectangle; the double mouse
            // coordinates are compared directly with the int bounds.
            if (mx >= l.x0() && mx < l.x1() && my >= l.y0() && my < l.y1()) { hit = l; break; }
        }
        // The openable gate was applied when the link was drawn, so here only a hit and the
        // resolved method are needed.
        if (hit == null || openQuest == null) return false;
        try {
            boolean opened = (boolean) openQuest.invoke(null, hit.quest(), parent);
            // The same sound as openQuest, played only on a true result.
            if (opened) Minecraft.m_91087_().m_91106_().m_120367_(net.minecraft.client.resources.sounds.SimpleSoundInstance.m_119752_(net.minecraft.sounds.SoundEvents.f_11713_, 1.0F));
            return opened;
        } catch (Throwable t) {
            // Any reflective or unboxing failure counts as not opened.
            return false;
        }
    }
}
