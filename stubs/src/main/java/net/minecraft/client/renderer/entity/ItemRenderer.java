/* Stand-in for Minecraft 1.19.2's ItemRenderer: GUI items are recorded by name, through the model-view matrix. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    /** renderAndDecorateFakeItem */
    public void m_115218_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_())
            RenderSystem.record("item", stack.m_41786_().getString(), new PoseStack().m_85850_().m_85861_(), x, y, 16, 16, 0xFFFFFF);
    }

    /** renderGuiItemDecorations: the count, when it isn't one. */
    public void m_115169_(Font font, ItemStack stack, int x, int y) {
        if (!stack.m_41619_() && stack.m_41613_() != 1) {
            String count = String.valueOf(stack.m_41613_());
            font.m_92750_(new PoseStack(), count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFF);
        }
    }
}
