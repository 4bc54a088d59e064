/*
 * Keeps a vertical scroll offset for one clipped panel. The bounds stored by begin and the limit
 * computed by contentEnd persist between frames, so wheel input is checked against the last frame
 * drawn.
 */
package eu.torvifen.endereyesgui.client.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;

/**
 * Wheel scrolling + thin scrollbar for a clipped panel. Call {@link #begin} before drawing the rows (opens the clip and
 * returns the current scroll), report the final Y via {@link #contentEnd}, and call {@link #finish} after the last row to
 * close the clip and draw the bar.
 */
final class PanelScroll {

    private static final int STEP = 12;
    private static final int BOTTOM_MARGIN = 6;

    private int scroll = 0;
    private int maxScroll = 0;
    private Object lastKey = null;
    private boolean active = false;
    private int x0;
    private int y0;
    private int x1;
    private int y1;

    int begin(int px, int py, int pw, int ph, Object key) {
        // Keys are compared by identity, so an equal but distinct key object also resets the view
        // to the top.
        if (key != lastKey) {
            lastKey = key;
            scroll = 0; // fresh content starts at the top
        }
        x0 = px;
        y0 = py;
        x1 = px + pw;
        y1 = py + ph;
        active = true;
        // The clip is inset by one pixel on each side of the panel bounds.
        ListClip.begin(x0 + 1, y0 + 1, x1 - 1, y1 - 1);
        return scroll;
    }

    /**
     * Final content Y (after the last row): keeps the bottom reachable and re-clamps in case the content shrank.
     */
    void contentEnd(int ty) {
        // ty is already shifted by scroll, so adding scroll back gives the full content height;
        // e.g. y1=100, ty=150, scroll=20 gives 170-94=76.
        maxScroll = Math.max(0, ty + scroll - (y1 - BOTTOM_MARGIN));
        if (scroll > maxScroll) {
            scroll = maxScroll;
        }
    }

    /**
     * Closes the clip region and draws the scrollbar when the content overflows. False when no view is active.
     */
    boolean finish(PoseStack stack) {
        if (!active) {
            return false;
        }
        active = false;
        ListClip.end();
        if (maxScroll <= 0) {
            return true;
        }
        int barX = x1 - 4;
        int barTop = y0 + 3;
        int barBot = y1 - 3;
        int barLen = barBot - barTop;
        int viewH = y1 - y0;
        // Thumb size follows the visible fraction, at least 12; e.g. barLen=94, viewH=100,
        // maxScroll=100 gives 47.
        int thumbH = Math.max(12, barLen * viewH / (viewH + maxScroll));
        int thumbY = barTop + (barLen - thumbH) * scroll / maxScroll;
        GuiComponent.m_93172_(stack, barX, barTop, barX + 2, barBot, 0x55000000);
        GuiComponent.m_93172_(stack, barX, thumbY, barX + 2, thumbY + thumbH, 0xFFAA55DD);
        return true;
    }

    boolean contains(double mouseX, double mouseY) {
        return mouseX >= x0 && mouseX < x1 && mouseY >= y0 && mouseY < y1;
    }

    /**
     * @return true when the wheel scrolled the view (caller consumes the event); only inside the panel bounds.
     */
    boolean scroll(double mouseX, double mouseY, double delta) {
        if (maxScroll <= 0 || !contains(mouseX, mouseY)) {
            return false;
        }
        // Positive delta lowers the offset; a delta of 1.0 moves 12 pixels, clamped to
        // 0..maxScroll.
        scroll = Math.max(0, Math.min(maxScroll, scroll - (int) Math.round(delta * STEP)));
        return true;
    }
}
