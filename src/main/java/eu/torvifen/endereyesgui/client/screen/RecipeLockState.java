/*
 * Models the three lock states a recipe or entry can be in, and how each is drawn in lists, detail
 * views and tooltips. A state is computed either from two flags via of, or from a recipe's ids via
 * ofRecipes, which checks the local player's recipe data and QuestLockInfo. The static SHOWN set
 * is shared by every filter button and by isShown, so toggling a button changes visibility
 * everywhere it is read. Callers build the buttons with createButtons, render them, and call
 * renderTooltips afterwards; each toggle runs the onChange callback so the caller can refresh its
 * list.
 */
package eu.torvifen.endereyesgui.client.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The three-way lock state of a recipe (unlocked / unlockable / locked). Derived from a single
 * entry ({@link #of(boolean, boolean)}) or a whole recipe ({@link #ofRecipes(Collection)}).
 *
 * <p>It declares how it is rendered (its glyph, color, and tooltip line) and provides the filter
 * buttons that show or hide each state, backed by the {@code SHOWN} set.</p>
 */
public enum RecipeLockState {

	UNLOCKED("\u2714 ", 0xFF55FF55, ChatFormatting.GREEN, "endereyesgui.enchantments.detail.unlocked",
			"endereyesgui.filter.unlocked"),
	UNLOCKABLE("? ", 0xFFFFDD33, ChatFormatting.YELLOW, "endereyesgui.enchantments.detail.unlockable",
			"endereyesgui.filter.unlockable"),
	LOCKED("\u2718 ", 0xFFFF5555, ChatFormatting.RED, "endereyesgui.enchantments.detail.locked",
			"endereyesgui.filter.locked");

	private final String icon;
	private final int color;
	private final ChatFormatting format;
	private final String detailKey, filterKey;

	RecipeLockState(String icon, int color, ChatFormatting format, String detailKey, String filterKey) {
		this.icon = icon;
		this.color = color;
		this.format = format;
		this.detailKey = detailKey;
		this.filterKey = filterKey;
	}

	/** Lock state of a single entry: unlocked / locked / unlockable. */
	public static RecipeLockState of(boolean unlocked, boolean locked) {
		// Unlocked wins over locked, so both true gives UNLOCKED, and both false falls through to
		// UNLOCKABLE.
		return unlocked ? UNLOCKED : locked ? LOCKED : UNLOCKABLE;
	}

	/** Lock state of a whole recipe from its recipe ids — unlocked if any is known,
		locked if every id is quest-locked. {@code null} with no player or no ids. */
	@Nullable
	public static RecipeLockState ofRecipes(Collection<ResourceLocation> recipeIds) {
		// The empty check matters: with no ids the loop never runs, questLocked stays true and the
		// method would report LOCKED for nothing.
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null || recipeIds.isEmpty())
			return null;
		boolean questLocked = true;
		// The first id the player already knows returns UNLOCKED at once; otherwise any id not
		// quest-locked clears questLocked, e.g. ids {a, b} with only a quest-locked gives
		// UNLOCKABLE.
		for (ResourceLocation id : recipeIds) {
			if (player.m_108631_().m_12711_(id))
				return UNLOCKED;
			if (!QuestLockInfo.isQuestLocked(id))
				questLocked = false;
		}
		return questLocked ? LOCKED : UNLOCKABLE;
	}

	/** The unlock quest id locking any of {@code recipeIds}, or {@code null}. */
	@Nullable
	public static String questFor(Collection<ResourceLocation> recipeIds) {
		return QuestLockInfo.questForAny(recipeIds);
	}

	/** Tooltip lines for a quest lock, with a click hint. */
	public static List<Component> questTooltip(String quest) {
		return QuestLockInfo.questTooltip(quest, Component.m_237115_("endereyesgui.jei.evolutions.quest_click"));
	}

	/** Opens the quest screen on {@code quest} from {@code parent}; returns whether it did. */
	public static boolean openQuest(String quest, Screen parent) {
		return QuestLockInfo.openQuest(quest, parent);
	}

	/** The hint line, or null — only shown for {@link #UNLOCKABLE}. */
	@Nullable
	public Component hintLine() {
		return this == UNLOCKABLE ? Component.m_237115_("endereyesgui.state.unlockable_hint")
				.m_130940_(ChatFormatting.GRAY) : null;
	}

	public int color() {
		return color;
	}

	/** The tinted tooltip line. */
	public Component tooltipLine() {
		MutableComponent msg = Component.m_237115_(detailKey).m_130940_(format);
		// the quest lock's glyph is drawn as an icon, so its tooltip line drops the ✘ prefix
		return this == LOCKED ? msg : Component.m_237113_(icon).m_130940_(format).m_7220_(msg);
	}

	public boolean isShown() {
		// Reads the static set shared by all buttons, so the answer changes as soon as any filter
		// button is toggled.
		return SHOWN.contains(this);
	}

	/** Pixel width to reserve for the glyph column so names align (use as the list icon width). */
	public static int iconWidth(Font font) {
		// The width of UNLOCKED's glyph plus its trailing space is used as the column width for
		// every state.
		return font.m_92895_(UNLOCKED.icon);
	}

	/** Draws this state's glyph for a list entry — drop-shadowed or not. */
	public void drawListIcon(PoseStack poseStack, Font font, int boxX, int boxY, boolean dropShadow) {
		// the locked state draws the lock icon instead of its glyph
		if (this == LOCKED)
			QuestLockInfo.drawLock(poseStack, boxX + 2, boxY + 1, 9);
		else if (dropShadow)
			font.m_92750_(poseStack, icon, boxX + 2, boxY + 2, color);
		else
			font.m_92883_(poseStack, icon, boxX + 2, boxY + 2, color);
	}

	/** Brighter name color for unlocked entries, dimmer otherwise. */
	public int nameColor() {
		return this == UNLOCKED ? 0xEE88FF : 0x996699;
	}

	/** Draws the full "glyph description" status line centered on {@code centerX} —
		the LOCKED state shows the lock icon before the description instead of a ✘. */
	public void drawDetailStatus(PoseStack poseStack, Font font, int centerX, int y) {
		MutableComponent msg = Component.m_237115_(detailKey).m_130940_(format);
		if (this == LOCKED) {
			// The lock, a space and the message are centered as one block; e.g. with a 4 px space
			// and a 60 px message the block is 73 px, so x = centerX - 36.
			int s = 9, gap = font.m_92895_(" "), block = s + gap + font.m_92852_(msg);
			int x = centerX - block / 2;
			QuestLockInfo.drawLock(poseStack, x, y - 1, s);
			font.m_92763_(poseStack, msg, x + s + gap, y, 0xFFFFFF);
		} else {
			GuiComponent.m_93215_(poseStack, font,
					Component.m_237113_(icon).m_130940_(format).m_7220_(msg), centerX, y, 0xFFFFFF);
		}
	}

	// ---- the tri-state filter buttons ---------------------------------------------------------

	public static final int BUTTON_W = 16, BUTTON_GAP = 2, BUTTONS_W = values().length * (BUTTON_W + BUTTON_GAP);

	/**
	 * Starts with all three states, so every state is shown until a button removes one; the set is
	 * static and mutable, shared across every screen using these buttons.
	 */
	private static final EnumSet<RecipeLockState> SHOWN = EnumSet.allOf(RecipeLockState.class);

	/**
	 * Creates the three toggle buttons left-to-right starting at {@code x}, each {@link #BUTTON_W} wide
	 * with {@link #BUTTON_GAP} between. Toggling one shows/hides its state and runs {@code onChange}.
	 */
	public static List<FilterButton> createButtons(Font font, int x, int y, int h, Runnable onChange) {
		List<FilterButton> buttons = new ArrayList<>();
		// Buttons follow declaration order, advancing BUTTON_W + BUTTON_GAP = 18 px each, so a
		// start x of 100 places them at 100, 118 and 136.
		for (RecipeLockState state : values()) {
			buttons.add(new FilterButton(font, state, x, y, h, onChange));
			x += BUTTON_W + BUTTON_GAP;
		}
		return buttons;
	}

	public static void renderTooltips(Screen screen, PoseStack ps, List<FilterButton> buttons, int mouseX, int mouseY) {
		for (FilterButton button : buttons)
			if (button.f_93624_ && button.m_198029_() && button.m_5953_(mouseX, mouseY)) {
				screen.m_96597_(ps, button.tooltip(), mouseX, mouseY);
				break;
			}
	}

	/**
	 * A toggle button bound to one state; it holds no on/off flag of its own and reads SHOWN on
	 * every render and tooltip.
	 */
	public static class FilterButton extends AbstractButton {

		private final Font font;
		private final RecipeLockState state;
		private final Runnable onChange;

		FilterButton(Font font, RecipeLockState state, int x, int y, int h, Runnable onChange) {
			// The width is always BUTTON_W so the spacing used in createButtons matches; the
			// message comes from the state's filter key.
			super(x, y, BUTTON_W, h, Component.m_237115_(state.filterKey));
			this.font = font;
			this.state = state;
			this.onChange = onChange;
		}

		List<Component> tooltip() {
			List<Component> tooltip = new ArrayList<>();
			// The first line is the filter name in the state's color followed by shown or hidden;
			// narration reads only this line.
			tooltip.add(Component.m_237115_(state.filterKey).m_130940_(state.format)
					.m_7220_(Component.m_237113_(": ").m_130940_(ChatFormatting.GRAY))
					.m_7220_(Component.m_237115_(state.isShown() ? "endereyesgui.filter.shown" : "endereyesgui.filter.hidden")
							.m_130940_(ChatFormatting.GRAY)));
			Component hint = state.hintLine();
			if (hint != null)
				tooltip.add(hint);
			return tooltip;
		}

		@Override
		public void m_5691_() {
			// remove returns false when the state was absent, so a single call both hides and
			// re-shows; the set is updated before onChange runs, so the callback sees the new
			// state.
			if (!SHOWN.remove(state))
				SHOWN.add(state);
			onChange.run();
		}

		@Override
		public void m_6303_(@NotNull PoseStack pose, int mouseX, int mouseY, float partialTicks) {
			boolean on = state.isShown();
			// background fill, then a 1px border on each side
			int fill = on ? 0xCC550099 : 0x88220044;
			// Hover takes precedence over the on/off color for the border.
			int border = m_198029_() ? 0xFFDD88FF : on ? 0xFF8800CC : 0xFF442255;
			// Fill first, then the four 1 px edges on top so the border is not covered.
			GuiComponent.m_93172_(pose, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_,
					fill);
			GuiComponent.m_93172_(pose, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + 1, border);
			GuiComponent.m_93172_(pose, f_93620_, f_93621_ + f_93619_ - 1, f_93620_ + f_93618_,
					f_93621_ + f_93619_, border);
			GuiComponent.m_93172_(pose, f_93620_, f_93621_, f_93620_ + 1, f_93621_ + f_93619_, border);
			GuiComponent.m_93172_(pose, f_93620_ + f_93618_ - 1, f_93621_, f_93620_ + f_93618_,
					f_93621_ + f_93619_, border);

			// Centers one font line vertically; e.g. a 16 px tall button with a 9 px line height
			// gives an offset of 3.
			int iconY = f_93621_ + (f_93619_ - font.f_92710_) / 2;
			if (state == RecipeLockState.LOCKED) {
				// lock icon centered in the button — dimmed by an overlay when hidden
				int s = 9, lx = f_93620_ + (f_93618_ - s) / 2;
				QuestLockInfo.drawLock(pose, lx, iconY, s);
				if (!on)
					GuiComponent.m_93172_(pose, lx, iconY, lx + s, iconY + s, 0xAA220044);
			} else {
				// The trailing space is trimmed so centering uses the glyph's own width.
				String glyph = state.icon.trim();
				int glyphColor = on ? state.color : 0xFF555555;
				font.m_92750_(pose, glyph, f_93620_ + (f_93618_ - font.m_92895_(glyph)) / 2f, iconY + 1,
						glyphColor);
			}
		}

		@Override
		public void m_142291_(@NotNull NarrationElementOutput output) {
			output.m_169146_(NarratedElementType.TITLE, tooltip().get(0));
		}
	}
}
