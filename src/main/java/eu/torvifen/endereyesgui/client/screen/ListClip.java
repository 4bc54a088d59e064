/*
 * Clips drawing to a GUI-space rectangle until end(). The rectangle is turned into a GL scissor in
 * device pixels at the window's GUI scale, with y flipped because the scissor's origin is the
 * window's bottom-left corner.
 */
package eu.torvifen.endereyesgui.client.screen;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;

/**
 * A scissor clip given in GUI coordinates. Clips don't nest: begin replaces any active clip, and
 * end turns clipping off.
 */
final class ListClip {

    private ListClip() {}

    /** Clips to x0..x1, y0..y1 (GUI pixels, half-open). */
    static void begin(int x0, int y0, int x1, int y1) {
        Window window = Minecraft.m_91087_().m_91268_();
        double scale = window.m_85449_();
        RenderSystem.m_69488_((int) (x0 * scale), (int) (window.m_85442_() - y1 * scale),
                (int) (Math.max(0, x1 - x0) * scale), (int) (Math.max(0, y1 - y0) * scale));
    }

    static void end() {
        RenderSystem.m_69471_();
    }
}
