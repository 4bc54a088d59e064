/* Stand-in for Minecraft 1.19.2's AbstractWidget: a rectangle with a message that takes clicks while active and visible. */
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener, NarratableEntry {
    /** width, height */
    protected int f_93618_, f_93619_;
    /** x, y */
    public int f_93620_, f_93621_;
    /** isHovered */
    protected boolean f_93622_;
    /** active, visible */
    public boolean f_93623_ = true, f_93624_ = true;
    /** alpha */
    protected float f_93625_ = 1.0F;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_)
            return;
        f_93622_ = mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
        // The m_6303_ below draws nothing, while the game's renderButton draws the widget's
        // texture and message.
        m_6303_(pose, mouseX, mouseY, partialTick);
    }

    /** renderButton */
    public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partialTick) {}

    /** getMessage */
    public Component m_6035_() {
        return message;
    }

    /** setMessage */
    public void m_93666_(Component message) {
        this.message = message;
    }

    /** isHoveredOrFocused */
    public boolean m_198029_() {
        // The game's version is also true while the widget has keyboard focus.
        return f_93622_;
    }

    /** Forge's getFGColor: white while active, grey otherwise. */
    public int getFGColor() {
        return f_93623_ ? 0xFFFFFF : 0xA0A0A0;
    }

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {}

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY))
            return false;
        // No click sound is played, unlike the game's click.
        m_5716_(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= f_93620_ && mouseY >= f_93621_
                && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
    }
}
