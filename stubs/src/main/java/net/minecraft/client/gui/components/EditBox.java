/* Stand-in for Minecraft 1.19.2's EditBox: a one-line text field; typing goes in while it is focused by a click. */
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean focused;
    @Nullable private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    /** setMaxLength */
    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength)
            m_94144_(value.substring(0, maxLength));
    }

    /** setValue */
    public void m_94144_(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (responder != null)
            responder.accept(this.value);
    }

    /** getValue */
    public String m_94155_() {
        return value;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93624_)
            return false;
        focused = m_5953_(mouseX, mouseY);
        return focused && button == 0;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!focused || c < ' ' || c == 127 || value.length() >= maxLength)
            return false;
        // Appends at the end; the game's box inserts at the cursor and rejects characters not
        // allowed in chat.
        m_94144_(value + c);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!focused || keyCode != 259 || value.isEmpty())
            return false;
        // Only Backspace at the end works here; the game's box also handles cursor keys, Delete,
        // selection, copy and paste.
        m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_93172_(pose, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        m_93172_(pose, f_93620_ + 1, f_93621_ + 1, f_93620_ + f_93618_ - 1, f_93621_ + f_93619_ - 1, 0xFF000000);
        font.m_92750_(pose, font.m_92834_(value, f_93618_ - 8), f_93620_ + 4, f_93621_ + (f_93619_ - 8) / 2, 0xE0E0E0);
    }

    @Override
    public void m_142291_(NarrationElementOutput output) {
        output.m_169146_(NarratedElementType.TITLE, m_6035_());
    }
}
