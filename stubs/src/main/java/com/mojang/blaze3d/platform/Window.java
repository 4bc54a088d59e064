/* Stand-in for Minecraft 1.19.2's Window: a fixed framebuffer size and GUI scale. */
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width, height;
    private final double guiScale;

    public Window(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    /** getWindow: the native handle. */
    public long m_85439_() {
        return 1L;
    }

    /** getWidth, framebuffer pixels */
    public int m_85441_() {
        return width;
    }

    /** getHeight, framebuffer pixels */
    public int m_85442_() {
        return height;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return (int) Math.ceil(width / guiScale);
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return (int) Math.ceil(height / guiScale);
    }

    /** getGuiScale */
    public double m_85449_() {
        return guiScale;
    }
}
