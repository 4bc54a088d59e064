/* Stand-in for Minecraft 1.19.2's GuiComponent: fills, centred strings and texture blits, recorded by RenderSystem. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public abstract class GuiComponent {
    /** fill */
    public static void m_93172_(PoseStack pose, int x0, int y0, int x1, int y1, int color) {
        RenderSystem.record("fill", "", pose.m_85850_().m_85861_(), Math.min(x0, x1), Math.min(y0, y1),
                Math.abs(x1 - x0), Math.abs(y1 - y0), color);
    }

    /** drawCenteredString */
    public static void m_93215_(PoseStack pose, Font font, Component text, int centerX, int y, int color) {
        font.m_92744_(pose, text.m_7532_(), centerX - font.m_92852_(text) / 2, y, color);
    }

    /** drawString(Component) */
    public static void m_93243_(PoseStack pose, Font font, Component text, int x, int y, int color) {
        font.m_92763_(pose, text, x, y, color);
    }

    /** blit: draws the bound texture into a width×height rectangle. */
    public static void m_93160_(PoseStack pose, int x, int y, int width, int height, float u, float v,
                                int uWidth, int vHeight, int textureWidth, int textureHeight) {
        // Unlike the game's blit, u, v and the texture sizes are ignored; only the bound texture
        // and target rectangle are recorded.
        RenderSystem.record("texture", String.valueOf(RenderSystem.shaderTexture()), pose.m_85850_().m_85861_(),
                x, y, width, height, 0xFFFFFF);
    }
}
