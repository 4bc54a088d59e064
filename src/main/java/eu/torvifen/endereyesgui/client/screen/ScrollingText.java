/*
 * Draws centered text that, when wider than its slot, slides back and forth inside it instead of
 * being cut off. drawCentered measures the text, draws it normally if it fits, and otherwise
 * computes a time-based offset and clips the drawing to the slot with a GL scissor. button wraps a
 * vanilla Button so its label goes through drawCentered.
 */
package eu.torvifen.endereyesgui.client.screen;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Pixel-smooth text that slides when it doesn't fit.
 *
 * <p>Too-long text scrolls back and forth inside the control, so the full string is always
 * reachable. The motion is a sine measured against wall-clock time and the visible strip is
 * GL-scissored at the window's gui scale, so the glyphs glide rather than snapping a pixel at a
 * time.</p>
 */
final class ScrollingText {

	/** Horizontal padding kept clear of the widget's edges; the scroll window is the interior minus this. */
	static final int PADDING = 3;

	private ScrollingText() {}

	/**
	 * Draws {@code text} at {@code y} inside the horizontal interval {@code [x0, x1]} centered like
	 * {@code drawCenteredString}: statically when it fits, otherwise sliding within the interval
	 * minus {@link #PADDING}.
	 */
	static void drawCentered(PoseStack poseStack, Font font, Component text, int x0, int x1, int y, int color) {
		// For x0 = 10 and x1 = 110 the slot becomes 13 to 107, 94 px wide.
		int lx0 = x0 + PADDING, lx1 = x1 - PADDING;
		int width = lx1 - lx0, textWidth = font.m_92852_(text);
		if (textWidth <= width) {
			// fits: drawn statically
			GuiComponent.m_93215_(poseStack, font, text, (x0 + x1) / 2, y, color);
			return;
		}
		// eased back-and-forth motion: the position dwells at both ends rather than turning sharply
		int range = textWidth - width;
		double t = Util.m_137550_() / 1000.0;
		// Slower for longer overflow, by half a second per pixel; e.g. a 40 px overflow takes 20
		// s, while anything under 6 px uses the 3 s floor.
		double period = Math.max(range * 0.5, 3.0); // seconds for one full pass, end to end and back
		// The cosine sweeps from 1 to -1 and back; feeding it scaled by pi/2 into sine keeps the
		// range [-1, 1] but flattens the ends, then the result is mapped to [0, 1].
		double position = Math.sin(Math.PI / 2.0 * Math.cos(2.0 * Math.PI * t / period)) / 2.0 + 0.5;
		int scroll = (int) Math.round(position * range); // 0 = start shown, range = end shown
		// scissor the visible strip in device pixels
		Window window = Minecraft.m_91087_().m_91268_();
		double guiScale = window.m_85449_();
		int sx = (int) Math.floor(lx0 * guiScale);
		// a GL scissor's origin is the window's BOTTOM-left, so flip y from the top-left GUI space
		int sy = (int) Math.floor(window.m_85442_() - (y + font.f_92710_ + 2) * guiScale);
		int sw = (int) Math.ceil(width * guiScale), sh = (int) Math.ceil((font.f_92710_ + 4) * guiScale);
		// Clamping avoids negative scissor values when the strip is partly off-window.
		RenderSystem.m_69488_(Math.max(0, sx), Math.max(0, sy), Math.max(0, sw), Math.max(0, sh));
		// The finally block disables the scissor even if drawing throws, so later rendering isn't
		// clipped.
		try {
			GuiComponent.m_93243_(poseStack, font, text, lx0 - scroll, y, color);
		} finally {
			RenderSystem.m_69471_();
		}
	}

	/** Vanilla {@link Button} whose too-long labels slide. */
	static Button button(int x, int y, int width, int height, Component message, Button.OnPress onPress) {
		return new Button(x, y, width, height, message, onPress) {
			@Override
			public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
				Component message = m_6035_();
				// let the base class draw the button with a blank label...
				m_93666_(Component.m_237119_());
				super.m_6303_(poseStack, mouseX, mouseY, partialTicks);
				// ...then restore the real message and draw it sliding on top
				m_93666_(message);
				// The widget's alpha, scaled to 0 to 255 and rounded up, becomes the top byte of
				// the foreground color.
				int color = getFGColor() | (int) Math.ceil(f_93625_ * 255.0f) << 24;
				// The text is centered over the button's width, and (height - 8) / 2 centers an 8
				// px glyph row vertically.
				drawCentered(poseStack, Minecraft.m_91087_().f_91062_, message,
						f_93620_, f_93620_ + f_93618_, f_93621_ + (f_93619_ - 8) / 2, color);
			}
		};
	}
}
