/*
 * The large icon of an ender eye or dimension on its inspect screen: a 64x64 texture centred on x
 * with its bottom edge on y. The widget is inactive, so it takes no clicks.
 */
package eu.torvifen.endereyesgui.client.screen.widget;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class EnderEyeIcon extends AbstractWidget {

    private static final int SIZE = 64;

    private final ResourceLocation texture;

    public EnderEyeIcon(int x, int y, ResourceLocation texture) {
        super(x - SIZE / 2, y - SIZE, SIZE, SIZE, Component.m_237119_());
        this.texture = texture;
        this.f_93623_ = false;
    }

    @Override
    public void m_6303_(@NotNull PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, this.texture);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        m_93160_(poseStack, this.f_93620_, this.f_93621_, SIZE, SIZE, 0.0F, 0.0F, SIZE, SIZE, SIZE, SIZE);
    }

    @Override
    public void m_142291_(@NotNull NarrationElementOutput output) {}
}
