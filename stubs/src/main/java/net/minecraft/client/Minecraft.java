/*
 * Stand-in for Minecraft 1.19.2's Minecraft client: one instance holding the font, window, item
 * renderer, the client level and player, and the open screen. The game itself can't run here.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** font */
    public final Font f_91062_ = new Font();
    /** level */
    @Nullable public ClientLevel f_91073_;
    /** player */
    @Nullable public LocalPlayer f_91074_;
    /** screen */
    @Nullable public Screen f_91080_;
    private final Window window = new Window(854, 480, 2.0);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final SoundManager soundManager = new SoundManager();

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** setScreen: opens and initialises {@code screen}, or closes the open one with null. */
    public void m_91152_(@Nullable Screen screen) {
        f_91080_ = screen;
        if (screen != null)
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** Forge's popGuiLayer: with no layers open, closes the screen. */
    public void popGuiLayer() {
        m_91152_(null);
    }
}
