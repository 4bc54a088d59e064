/*
 * Provides a JEI recipe category that paints an evolution tree as a scrollable, clipped canvas and
 * routes mouse input to it. setRecipe links the root and base items to JEI lookups without visible
 * slots, while draw clamps the recipe's scroll, paints the frame, records the canvas's screen
 * position, clips and translates by the scroll, then paints connectors, lock icons, items and
 * finally scrollbars. Scroll offsets live on each recipe object and are shared between draw and
 * the static Input handlers. hit maps category-local coordinates to a node part and serves hover,
 * tooltips, keys and clicks alike. Item tooltips are deferred: draw stores a pending stack that a
 * post-render handler shows and clears.
 */
package eu.torvifen.endereyesgui.compat;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector4f;

import eu.torvifen.endereyesgui.client.screen.RecipeLockState;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link IRecipeCategory} for the Blacksmith Evolutions (data from {@link EvolutionTree}).
 *
 * <p>The evolution tree can be larger than the category area, so it is drawn as a scrollable <em>canvas</em>:
 * {@link #draw} paints the tree at the recipe's scroll offset inside a clipped viewport, and {@link Input} handles
 * wheel scrolling, dragging and clicks for canvases drawn recently, cancelling those events so the host screen
 * doesn't also act on them.
 */
public class EvolutionCategory implements IRecipeCategory<EvolutionTree.Recipe> {

    /**
     * Identifier JEI uses to group every evolution recipe under this category.
     */
    public static final RecipeType<EvolutionTree.Recipe> TYPE =
            RecipeType.create("endereyesgui", "blacksmith_evolutions", EvolutionTree.Recipe.class);

    /**
     * Category size in GUI pixels; the view below is inset by one pixel on each side, leaving a
     * one-pixel frame.
     */
    private static final int WIDTH = 176;
    private static final int HEIGHT = 152;
    // Scrollable inner rect within the category background.
    private static final int VIEW_X = 1, VIEW_Y = 1, VIEW_W = WIDTH - 2, VIEW_H = HEIGHT - 2;

    /**
     * Pixels moved per unit of wheel delta, so a delta of -1 adds 24 to the scroll offset.
     */
    private static final int SCROLL_STEP = 24;

    private static final int C_VIEW_BG = 0x30000000;
    private static final int C_VIEW_BORDER = 0xFF555555;
    private static final int C_TRUNK = 0xFF8866AA;
    /**
     * Connector colour used when an item has no lock state at all.
     */
    private static final int C_NONE = 0xFF999999;
    private static final int C_HOVER = 0x80FFFFFF;
    private static final int C_SCROLLBAR = 0xAA8866AA;

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableStatic slot;
    /**
     * Consulted for the producers of an item, from which its lock state is derived.
     */
    private final EvolutionTree tree;

    public EvolutionCategory(IGuiHelper gui, EvolutionTree tree) {
        this.background = gui.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = gui.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(Items.f_42146_));
        this.slot = gui.getSlotDrawable();
        this.tree = tree;
        // Registration is guarded by a flag, so building several categories subscribes the
        // handlers only once.
        Input.register();
    }

    @Override
    public @NotNull RecipeType<EvolutionTree.Recipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public @NotNull Component getTitle() {
        return Component.m_237115_("endereyesgui.jei.evolutions");
    }

    @Override
    public @NotNull IDrawable getBackground() {
        return background;
    }

    @Override
    public @NotNull IDrawable getIcon() {
        return icon;
    }

    /**
     * Registers the root as an <em>invisible</em> output and the bases as <em>invisible</em> inputs, so JEI links
     * the recipe to those items for "Recipes" and "Uses" lookups. The tree itself is painted in {@link #draw}, so
     * nothing is drawn as a real JEI slot.
     */
    @Override
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, EvolutionTree.Recipe recipe,
                          @NotNull IFocusGroup focuses) {
        // The root is the output, so "Recipes" for the root item finds this tree.
        builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
                .addItemStack(new ItemStack(recipe.root()));
        List<ItemStack> bases = new ArrayList<>();
        for (Item b : recipe.bases())
            bases.add(new ItemStack(b));
        // The input group is added only when there are bases, so a tree without bases registers no
        // empty input group.
        if (!bases.isEmpty())
            builder.addInvisibleIngredients(RecipeIngredientRole.INPUT).addItemStacks(bases);
    }

    // === State / geometry ===

    private @Nullable RecipeLockState state(Item item) {
        // Recomputed on every call from the producers; null means no lock state applies and
        // callers draw nothing for it.
        return RecipeLockState.ofRecipes(tree.producers(item));
    }

    private int stateColor(Item item) {
        RecipeLockState s = state(item);
        return s == null ? C_NONE : s.color();
    }

    /**
     * Half-open bounds: with VIEW_X 1 and VIEW_W 174, x from 1 up to but not including 175 is
     * inside.
     */
    private static boolean inView(double mx, double my) {
        return mx >= VIEW_X && mx < VIEW_X + VIEW_W && my >= VIEW_Y && my < VIEW_Y + VIEW_H;
    }

    /**
     * Which region of a node the cursor is over: the item slot, the lock icon to its left, or the
     * ellipsis to its right.
     */
    private enum Part {SLOT, LOCK, REPEATED}

    private record Hit(EvolutionTree.Node node, Part part) {
    }

    /** What's under a category-local cursor (scroll is applied here), or {@code null} if nothing/outside the view. */
    private @Nullable Hit hit(EvolutionTree.Recipe recipe, double mx, double my) {
        // Points outside the visible view never hit, even where scrolled content lies under them.
        if (!inView(mx, my)) return null;
        // Converts to layout coordinates; for example a cursor at (50, 40) with scrollX 30 and
        // scrollY 0 gives (79, 39), which lands in the slot of a node at (70, 30).
        double tx = mx - VIEW_X + recipe.scrollX;
        double ty = my - VIEW_Y + recipe.scrollY;
        // Nodes are tested in layout order and the first match wins; within one node the slot is
        // checked before the lock and the ellipsis.
        for (EvolutionTree.Node n : recipe.layout().nodes()) {
            // An 18x18 box, one pixel wider than the 16-pixel item on each side, matching the slot
            // background drawn at x-1, y-1.
            if (tx >= n.x() - 1 && tx < n.x() + 17 && ty >= n.y() - 1 && ty < n.y() + 17)
                return new Hit(n, Part.SLOT);
            // Matches the lock icon drawn at x-13; it only counts while the item is locked, so
            // other state icons are not clickable.
            if (tx >= n.x() - 12 && tx < n.x() - 2 && ty >= n.y() + 3 && ty < n.y() + 14 && state(n.item()) == RecipeLockState.LOCKED)
                return new Hit(n, Part.LOCK);
            // Matches the ellipsis drawn at x+19, and only on repeated nodes.
            if (n.repeated() && tx >= n.x() + 18 && tx < n.x() + 26 && ty >= n.y() + 4 && ty < n.y() + 14)
                return new Hit(n, Part.REPEATED);
        }
        return null;
    }

    // === Drawing ===

    @Override
    public void draw(EvolutionTree.Recipe recipe, @NotNull IRecipeSlotsView view, @NotNull PoseStack stack,
                     double mouseX, double mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        EvolutionTree.Layout layout = recipe.layout();
        // Clamping first keeps the offset valid before anything uses it, even if the layout has
        // changed size since the last scroll.
        clamp(recipe);

        // Category frame, viewport (scrolled) drawing, and scrollbars.
        GuiComponent.m_93172_(stack, 0, 0, WIDTH, HEIGHT, C_VIEW_BORDER);
        // An opaque fill goes under the translucent tint, so the tint always sits on black rather
        // than on whatever the host drew.
        GuiComponent.m_93172_(stack, VIEW_X, VIEW_Y, VIEW_X + VIEW_W, VIEW_Y + VIEW_H, 0xFF000000);
        GuiComponent.m_93172_(stack, VIEW_X, VIEW_Y, VIEW_X + VIEW_W, VIEW_Y + VIEW_H, C_VIEW_BG);

        // Record where this canvas sits on screen so the raw-event handler can tell where the wheel and clicks apply.
        Vector4f anchor = new Vector4f(VIEW_X, VIEW_Y, 0, 1);
        // Transforms the view's corner by the current pose matrix into absolute GUI coordinates;
        // subtracting VIEW_X and VIEW_Y gives the category origin, so Input can turn screen
        // points back into category-local ones.
        anchor.m_123607_(stack.m_85850_().m_85861_());
        Input.drawn(recipe, this, anchor.m_123601_() - VIEW_X, anchor.m_123615_() - VIEW_Y);

        Window window = mc.m_91268_();
        // The clip is set in framebuffer pixels: GUI coordinates are multiplied by the scale, and
        // the vertical origin subtracts the view's scaled bottom edge from a window dimension,
        // giving bottom-up coordinates. Floor on the origin and ceil on the size keep partial
        // pixels inside the clip.
        double scale = window.m_85449_();
        RenderSystem.m_69488_(
                (int) Math.floor(anchor.m_123601_() * scale),
                (int) Math.floor(window.m_85442_() - (anchor.m_123615_() + VIEW_H) * scale),
                (int) Math.ceil(VIEW_W * scale),
                (int) Math.ceil(VIEW_H * scale));
        // The finally block turns the clip off even if drawing throws, so the rest of the screen
        // is never left clipped.
        try {
            stack.m_85836_();
            // Shifting by the negative scroll maps layout coordinates onto the view, so a node at
            // x 100 with scrollX 40 appears 60 pixels into it.
            stack.m_85837_(VIEW_X - recipe.scrollX, VIEW_Y - recipe.scrollY, 0);

            // Passes the unshifted category coordinates because hit applies the scroll itself.
            Hit hover = hit(recipe, mouseX, mouseY);

            drawTree(stack, font, recipe, layout, hover);
            if (hover != null && hover.part() == Part.SLOT)
                Input.itemTooltip(hover.node().stack(), itemTooltipExtras(recipe, hover.node()));
            // Items are drawn after the tree so they sit above the slot backgrounds and the hover
            // overlay.
            drawItems(stack, mc, layout);

            // Popping before the scrollbars keeps them fixed to the view instead of moving with
            // the content.
            stack.m_85849_();
        } finally {
            RenderSystem.m_69471_();
        }

        drawScrollbars(stack, recipe, layout);
    }

    private void drawTree(PoseStack stack, Font font, EvolutionTree.Recipe recipe, EvolutionTree.Layout layout, @Nullable Hit hover) {
        List<EvolutionTree.Node> nodes = layout.nodes();
        // The layout stores the root as an index into its node list.
        EvolutionTree.Node root = nodes.get(layout.root());

        // Base ingredients feed the root through one shared trunk to its left.
        int baseTrunk = root.x() - 20;
        int bMin = root.y() + 9, bMax = root.y() + 9;
        boolean anyBase = false;

        for (int i = 0; i < nodes.size(); i++) {
            EvolutionTree.Node from = nodes.get(i);
            // Base nodes only draw their horizontal stub to the shared trunk; their edges, if any,
            // are not drawn.
            if (from.base()) {
                int y = from.y() + 9;
                // From the node's right edge (x+18) to the trunk, on the row nine pixels below its
                // top.
                GuiComponent.m_93172_(stack, from.x() + 18, y, baseTrunk + 1, y + 1, C_TRUNK);
                bMin = Math.min(bMin, y);
                bMax = Math.max(bMax, y);
                anyBase = true;
                continue;
            }

            // All edges leaving this node share one vertical trunk to its right, with an arrow into each target.
            int trunk = from.x() + 24;
            int y0 = from.y() + 9;
            int y1 = y0;
            boolean any = false;
            // Every edge is scanned for every node, so drawing cost grows with nodes times edges.
            for (EvolutionTree.Edge e : layout.edges()) {
                if (e.from() != i) continue;
                EvolutionTree.Node to = nodes.get(e.to());
                int y = to.y() + 9;
                y1 = Math.max(y1, y);
                // Each arrow ends at x-13, where the lock icon starts, and takes the target's
                // state colour.
                arrow(stack, trunk, to.x() - 13, y, stateColor(to.item()));
                any = true;
            }
            // The horizontal stub and trunk are drawn only when the node has at least one outgoing
            // edge.
            if (any) {
                GuiComponent.m_93172_(stack, from.x() + 18, y0, trunk + 1, y0 + 1, C_TRUNK);
                GuiComponent.m_93172_(stack, trunk, y0, trunk + 1, y1 + 1, C_TRUNK);
            }
        }

        if (anyBase) {
            GuiComponent.m_93172_(stack, baseTrunk, bMin, baseTrunk + 1, bMax + 1, C_TRUNK);
            // One arrow from the base trunk into the root, coloured by the root's state.
            arrow(stack, baseTrunk, root.x() - 13, root.y() + 9, stateColor(root.item()));
        }

        for (EvolutionTree.Node n : nodes) {
            // Item backgrounds.
            slot.draw(stack, n.x() - 1, n.y() - 1);
            if (hover != null && hover.node() == n && hover.part() == Part.SLOT)
                GuiComponent.m_93172_(stack, n.x(), n.y(), n.x() + 16, n.y() + 16, C_HOVER);

            // Lock state icon.
            RecipeLockState state = state(n.item());
            // Items without a lock state get no icon, matching hit, which never reports a lock for
            // them.
            if (state != null)
                state.drawListIcon(stack, font, n.x() - 13, n.y() + 3, true);

            // An ellipsis marks repeated nodes; details are in the "…" tooltip.
            if (n.repeated())
                font.m_92750_(stack, "…", n.x() + 19, n.y() + 4, 0xFFAAAAAA);
        }

        // Single root-item border.
        GuiComponent.m_93172_(stack, root.x() - 1, root.y() - 1, root.x() + 17, root.y(), 0xFFDD88FF);
        // Four one-pixel strips, top, bottom, left and right, frame the root just outside its
        // 16x16 item.
        GuiComponent.m_93172_(stack, root.x() - 1, root.y() + 16, root.x() + 17, root.y() + 17, 0xFFDD88FF);
        GuiComponent.m_93172_(stack, root.x() - 1, root.y(), root.x(), root.y() + 16, 0xFFDD88FF);
        GuiComponent.m_93172_(stack, root.x() + 16, root.y(), root.x() + 17, root.y() + 16, 0xFFDD88FF);
    }

    /**
     * Item rendering reads the global model-view stack, so the current scrolled pose is multiplied
     * onto it and applied, then popped and reapplied in finally so later rendering sees the old
     * matrix.
     */
    private static void drawItems(PoseStack stack, Minecraft mc, EvolutionTree.Layout layout) {
        // Item rendering uses the model-view stack, so apply the current (scrolled) pose to it.
        PoseStack modelView = RenderSystem.m_157191_();
        modelView.m_85836_();
        modelView.m_166854_(stack.m_85850_().m_85861_());
        RenderSystem.m_157182_();
        try {
            for (EvolutionTree.Node n : layout.nodes())
                mc.m_91291_().m_115218_(n.stack(), n.x(), n.y());
        } finally {
            modelView.m_85849_();
            RenderSystem.m_157182_();
        }
    }

    private static void drawScrollbars(PoseStack stack, EvolutionTree.Recipe recipe, EvolutionTree.Layout layout) {
        // Thumb length is proportional to the visible fraction, at least 10; with VIEW_H 150 and
        // height 300 the length is 75, and scrollY 75 of a maximum 150 puts it at 37.
        if (layout.height() > VIEW_H) {
            int len = Math.max(10, VIEW_H * VIEW_H / layout.height());
            // The bar is drawn only when content exceeds the view, so the divisor here is always
            // positive.
            int pos = (int) ((VIEW_H - len) * (recipe.scrollY / (layout.height() - VIEW_H)));
            GuiComponent.m_93172_(stack, VIEW_X + VIEW_W - 2, VIEW_Y + pos, VIEW_X + VIEW_W, VIEW_Y + pos + len, C_SCROLLBAR);
        }
        if (layout.width() > VIEW_W) {
            // Same calculation across the 174-pixel width, drawn along the bottom edge.
            int len = Math.max(10, VIEW_W * VIEW_W / layout.width());
            int pos = (int) ((VIEW_W - len) * (recipe.scrollX / (layout.width() - VIEW_W)));
            GuiComponent.m_93172_(stack, VIEW_X + pos, VIEW_Y + VIEW_H - 2, VIEW_X + pos + len, VIEW_Y + VIEW_H, C_SCROLLBAR);
        }
    }

    /** A horizontal line from {@code x0} ending in an arrowhead at {@code x1} on row {@code y}, in {@code color}. */
    private static void arrow(PoseStack stack, int x0, int x1, int y, int color) {
        // The shaft stops one pixel short of x1; the head is three columns 5, 3 and 1 pixels tall
        // ending at x1, centred on row y.
        GuiComponent.m_93172_(stack, x0, y, x1 - 1, y + 1, color);
        GuiComponent.m_93172_(stack, x1 - 3, y - 2, x1 - 2, y + 3, color);
        GuiComponent.m_93172_(stack, x1 - 2, y - 1, x1 - 1, y + 2, color);
        GuiComponent.m_93172_(stack, x1 - 1, y, x1, y + 1, color);
    }

    private static void clamp(EvolutionTree.Recipe recipe) {
        EvolutionTree.Layout layout = recipe.layout();
        // Min before max means a layout smaller than the view clamps to 0; for width 100 the upper
        // bound is -74, and max lifts it back to 0.
        recipe.scrollX = Math.max(0, Math.min(recipe.scrollX, layout.width() - VIEW_W));
        recipe.scrollY = Math.max(0, Math.min(recipe.scrollY, layout.height() - VIEW_H));
    }

    // === Tooltip ===

    @Override
    public @NotNull List<Component> getTooltipStrings(EvolutionTree.Recipe recipe, @NotNull IRecipeSlotsView view,
                                                     double mouseX, double mouseY) {
        Hit hit = hit(recipe, mouseX, mouseY);
        // Outside the view or over empty space there are no extra tooltip lines.
        if (hit == null) return List.of();
        Item item = hit.node().item();
        return switch (hit.part()) {
            case LOCK -> {
                String quest = RecipeLockState.questFor(tree.producers(item));
                // Without a quest, the plain locked line is shown.
                if (quest == null) yield List.of(RecipeLockState.LOCKED.tooltipLine());
                // Quest tooltip, falling back to the plain locked line when it is empty.
                List<Component> lines = new ArrayList<>(RecipeLockState.questTooltip(quest));
                yield lines.isEmpty() ? List.of(RecipeLockState.LOCKED.tooltipLine()) : lines;
            }
            case REPEATED -> List.of(Component.m_237115_("endereyesgui.jei.evolutions.repeated")
                    .m_130940_(ChatFormatting.GRAY));
            // A slot yields nothing here because its tooltip goes through the deferred item
            // tooltip in draw.
            default -> List.of();
        };
    }

    /** Extra lines appended below an item's own tooltip (lock state, repeated note, click hint). */
    private List<Component> itemTooltipExtras(EvolutionTree.Recipe recipe, EvolutionTree.Node node) {
        List<Component> lines = new ArrayList<>();
        RecipeLockState state = state(node.item());
        if (state != null) {
            lines.add(state.tooltipLine());
            // The hint line is optional per state and added only when present.
            if (state.hintLine() != null) lines.add(state.hintLine());
        }
        if (node.repeated())
            lines.add(Component.m_237115_("endereyesgui.jei.evolutions.repeated").m_130940_(ChatFormatting.GRAY));
        // The click hint is omitted on the root because clicking the root does nothing.
        if (node.item() != recipe.root())
            lines.add(Component.m_237115_("endereyesgui.jei.evolutions.click")
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        return lines;
    }

    // === Input ===

    @Override
    public boolean handleInput(EvolutionTree.Recipe recipe, double mouseX, double mouseY, InputConstants.Key key) {
        // Mouse buttons/scroll are handled by the raw-event Input hook (it knows which recipe is under the cursor).
        if (key.m_84868_() == InputConstants.Type.MOUSE) return false;
        Hit hit = hit(recipe, mouseX, mouseY);
        // Keys act only on item slots, not on lock icons or ellipses.
        if (hit == null || hit.part() != Part.SLOT) return false;
        if (JeiCompat.isShowRecipesKey(key)) {
            JeiCompat.showRecipes(hit.node().stack());
            return true;
        }
        if (JeiCompat.isShowUsagesKey(key)) {
            JeiCompat.showUsages(hit.node().stack());
            return true;
        }
        // Unhandled keys return false so JEI and the screen can still use them.
        return false;
    }

    private void click(EvolutionTree.Recipe recipe, double mx, double my, int button, Screen screen) {
        Hit hit = hit(recipe, mx, my);
        // Coordinates are category-local, computed by the release handler from the stored screen
        // offset.
        if (hit == null) return;
        if (hit.part() == Part.LOCK) {
            String quest = RecipeLockState.questFor(tree.producers(hit.node().item()));
            // Clicking a lock opens its quest when one exists; otherwise the click is consumed
            // with no effect.
            if (quest != null) RecipeLockState.openQuest(quest, screen);
            return;
        }
        if (hit.node().item() == recipe.root()) return;
        // Left button shows recipes, right button shows usages, and other buttons do nothing.
        if (button == 0) JeiCompat.showRecipes(hit.node().stack());
        else if (button == 1) JeiCompat.showUsages(hit.node().stack());
    }

    /**
     * All canvas input for the evolution categories. One set of handlers covers every evolution recipe drawn
     * recently, so scrolling/clicking targets the recipe under the cursor. Events are cancelled only when they
     * start over such a canvas; otherwise they pass through untouched and the host screen behaves normally.
     *
     * <p>A press over a canvas is claimed until release; dragging scrolls that canvas, and a release with little
     * drag and the same button counts as a click on it.
     */
    public static final class Input {
        /**
         * Guards register so the class is put on the event bus only once.
         */
        private static boolean registered = false;

        /** Item tooltip requested while drawing, rendered after the whole screen. */
        @Nullable
        private static ItemStack tooltipStack = null;
        /**
         * Extra lines queued together with tooltipStack and cleared with it.
         */
        private static List<Component> tooltipExtras = List.of();

        /**
         * Called during draw; if several canvases request one in a frame, the last request wins.
         */
        static void itemTooltip(ItemStack stack, List<Component> extras) {
            tooltipStack = stack;
            tooltipExtras = extras;
        }

        /**
         * Renders the pending item tooltip, with its extra lines, after the screen has been drawn. Runs at
         * {@code LOWEST} priority so it draws on top of other post-render handlers.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void onRenderPost(ScreenEvent.Render.Post event) {
            ItemStack stack = tooltipStack;
            List<Component> extras = tooltipExtras;
            // Both fields are cleared before any early return, so a request is shown at most once
            // and a stale one never lingers.
            tooltipStack = null;
            tooltipExtras = List.of();
            if (stack == null || stack.m_41619_()) return;
            Screen screen = event.getScreen();
            // The item's own tooltip lines come first, then the queued extras.
            List<Component> lines = new ArrayList<>(screen.m_96555_(stack));
            lines.addAll(extras);
            screen.renderTooltip(event.getPoseStack(), lines, stack.m_150921_(),
                    event.getMouseX(), event.getMouseY(), Minecraft.m_91087_().f_91062_, stack);
        }

        /** A recipe canvas that was drawn, with the screen it was drawn on, its screen offset and when. */
        private record Drawn(EvolutionTree.Recipe recipe, EvolutionCategory category, Screen screen,
                             double x, double y, long time) {
            boolean contains(double mx, double my) {
                // Subtracting the stored category origin turns a screen point into category-local
                // coordinates, then applies the same view bounds as hit.
                return inView(mx - x, my - y);
            }
        }

        /** Recently drawn canvases; stale ones are skipped by {@link #at} and pruned on the next draw. */
        private static final List<Drawn> DRAWN = new ArrayList<>();

        /**
         * The canvas that received the press; while non-null, drags and the next release go to it.
         */
        @Nullable
        private static Drawn pressed = null;
        /**
         * Compared on release so a release with another button does not count as a click.
         */
        private static int pressedButton;
        /**
         * Total absolute movement since the press, summing X and Y deltas.
         */
        private static double dragged;

        static void register() {
            if (registered) return;
            registered = true;
            MinecraftForge.EVENT_BUS.register(Input.class);
        }

        static void drawn(EvolutionTree.Recipe recipe, EvolutionCategory category, double x, double y) {
            long now = System.currentTimeMillis();
            // Entries older than 250 ms are dropped, and any earlier entry for this recipe is
            // replaced, so each recipe keeps one entry with its latest position.
            DRAWN.removeIf(d -> now - d.time() > 250L || d.recipe() == recipe); // drop stale + re-draw of this recipe
            // Records the screen that was current while drawing, so input from a different screen
            // never matches it.
            DRAWN.add(new Drawn(recipe, category, Minecraft.m_91087_().f_91080_, x, y, now));
        }

        @Nullable
        private static Drawn at(Screen screen, double mx, double my) {
            long now = System.currentTimeMillis();
            // The first match in insertion order wins; stale entries are skipped here even before
            // the next draw prunes them.
            for (Drawn d : DRAWN)
                if (d.screen() == screen && now - d.time() <= 250L && d.contains(mx, my)) return d;
            return null;
        }

        @SubscribeEvent
        public static void onScroll(ScreenEvent.MouseScrolled.Pre event) {
            Drawn d = at(event.getScreen(), event.getMouseX(), event.getMouseY());
            if (d == null) return;
            double amount = event.getScrollDelta() * SCROLL_STEP;
            // When Screen.m_96638_() is true the wheel moves horizontally; a delta of 1 subtracts
            // 24, moving toward the start.
            if (Screen.m_96638_()) d.recipe().scrollX -= amount;
            else d.recipe().scrollY -= amount;
            // Clamped at once so repeated wheel events cannot push the offset past the edges.
            clamp(d.recipe());
            event.setCanceled(true);
        }

        @SubscribeEvent
        public static void onPress(ScreenEvent.MouseButtonPressed.Pre event) {
            Drawn d = at(event.getScreen(), event.getMouseX(), event.getMouseY());
            if (d == null) return;
            pressed = d;
            pressedButton = event.getButton();
            dragged = 0;
            // A press elsewhere returns before this line and reaches the host unchanged.
            event.setCanceled(true); // claim the whole press so the host doesn't also act on it
        }

        @SubscribeEvent
        public static void onDrag(ScreenEvent.MouseDragged.Pre event) {
            // Drags go through to the host unless a press was claimed on this same screen.
            if (pressed == null || event.getScreen() != pressed.screen()) return;
            pressed.recipe().scrollX -= event.getDragX();
            pressed.recipe().scrollY -= event.getDragY();
            clamp(pressed.recipe());
            // For example, drags of (2, -1) then (1, 0) add up to 4, already too far for a click.
            dragged += Math.abs(event.getDragX()) + Math.abs(event.getDragY());
            event.setCanceled(true);
        }

        @SubscribeEvent
        public static void onRelease(ScreenEvent.MouseButtonReleased.Pre event) {
            Drawn d = pressed;
            if (d == null) return;
            // The press is released and the event cancelled whatever the outcome, so the host
            // never sees the release of a press it never saw.
            pressed = null;
            event.setCanceled(true);
            // A total drag of up to 3 still counts as a click, but only for the same button on the
            // same screen.
            if (dragged > 3 || event.getButton() != pressedButton || event.getScreen() != d.screen()) return;
            // Screen coordinates are converted to category-local ones by subtracting the origin
            // recorded when the canvas was drawn.
            d.category().click(d.recipe(), event.getMouseX() - d.x(), event.getMouseY() - d.y(), pressedButton, d.screen());
        }
    }
}
