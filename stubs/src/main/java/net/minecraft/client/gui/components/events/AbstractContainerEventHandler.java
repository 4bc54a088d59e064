/*
 * Stand-in for Minecraft 1.19.2's AbstractContainerEventHandler (with ContainerEventHandler's
 * defaults): routes input to the children as the game does. A click goes to the first child that
 * takes it, which becomes focused (and dragged, for the left button); a release or the wheel to the
 * first child under the mouse that takes it; drags, keys and typed characters to the focused child.
 */
package net.minecraft.client.gui.components.events;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiComponent;

public abstract class AbstractContainerEventHandler extends GuiComponent implements GuiEventListener {
    @Nullable private GuiEventListener focused;
    private boolean dragging;

    /** children */
    public abstract List<? extends GuiEventListener> m_6702_();

    /** getChildAt */
    public Optional<GuiEventListener> m_94729_(double mouseX, double mouseY) {
        for (GuiEventListener child : m_6702_())
            if (child.m_5953_(mouseX, mouseY))
                return Optional.of(child);
        return Optional.empty();
    }

    /** getFocused */
    @Nullable
    public GuiEventListener m_7222_() {
        return focused;
    }

    /** setFocused */
    public void m_7522_(@Nullable GuiEventListener focused) {
        this.focused = focused;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(m_6702_()))
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                if (button == 0)
                    dragging = true;
                return true;
            }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        dragging = false;
        return m_94729_(mouseX, mouseY).filter(child -> child.m_6348_(mouseX, mouseY, button)).isPresent();
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return m_94729_(mouseX, mouseY).filter(child -> child.m_6050_(mouseX, mouseY, delta)).isPresent();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        return focused != null && focused.m_5534_(c, modifiers);
    }
}
