/*
 * Stand-in for Minecraft 1.19.2's RenderSystem. Nothing reaches a GPU: what the GUI draws is
 * recorded in DRAWN at its screen position (after the pose and the model-view matrix), and what
 * falls wholly outside the active scissor box is dropped. That record is the screen the tests and
 * the example read. Calls with no visible effect do nothing.
 */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector4f;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    /** What was drawn since the host last cleared it, in drawing order. */
    public static final List<Drawn> DRAWN = new ArrayList<>();

    /** One drawn thing: kind is text, item, texture, fill or tooltip; x, y, w, h in GUI pixels. */
    public record Drawn(String kind, String text, int x, int y, int w, int h, int color) {
        @Override
        public String toString() {
            return kind + " " + (kind.equals("texture") ? text : "\"" + text + "\"") + " @ " + x + "," + y
                    + (kind.equals("texture") ? " " + w + "x" + h : "");
        }
    }

    @Nullable private static int[] scissor;
    @Nullable private static ResourceLocation texture;
    private static final PoseStack MODEL_VIEW_STACK = new PoseStack();
    private static Matrix4f modelView = new Matrix4f();

    private RenderSystem() {}

    /** enableScissor, in framebuffer pixels from the bottom-left corner. */
    public static void m_69488_(int x, int y, int width, int height) {
        scissor = new int[] {x, y, width, height};
    }

    /** disableScissor */
    public static void m_69471_() {
        scissor = null;
    }

    /** disableDepthTest */
    public static void m_69465_() {}

    /** enableDepthTest */
    public static void m_69482_() {}

    /** enableBlend */
    public static void m_69478_() {}

    /** defaultBlendFunc */
    public static void m_69453_() {}

    /** setShader */
    public static void m_157427_(Supplier<ShaderInstance> shader) {}

    /** setShaderColor */
    public static void m_157429_(float r, float g, float b, float a) {}

    /** setShaderTexture */
    public static void m_157456_(int unit, ResourceLocation texture) {
        RenderSystem.texture = texture;
    }

    /** The texture bound by the last setShaderTexture. */
    @Nullable
    public static ResourceLocation shaderTexture() {
        return texture;
    }

    /** getModelViewStack */
    public static PoseStack m_157191_() {
        return MODEL_VIEW_STACK;
    }

    /** applyModelViewMatrix: what is drawn from now on goes through the stack's top matrix. */
    public static void m_157182_() {
        modelView = new Matrix4f(MODEL_VIEW_STACK.m_85850_().m_85861_());
    }

    /** Records a w×h thing drawn at (x, y) under {@code pose}, unless the scissor box hides all of it. */
    public static void record(String kind, String text, Matrix4f pose, float x, float y, float w, float h, int color) {
        Matrix4f total = new Matrix4f(modelView);
        total.multiply(pose);
        Vector4f a = new Vector4f(x, y, 0, 1), b = new Vector4f(x + w, y + h, 0, 1);
        a.m_123607_(total);
        b.m_123607_(total);
        if (scissor != null) {
            Window window = Minecraft.m_91087_().m_91268_();
            double scale = window.m_85449_();
            double left = a.m_123601_() * scale, right = b.m_123601_() * scale;
            double bottom = window.m_85442_() - b.m_123615_() * scale, top = window.m_85442_() - a.m_123615_() * scale;
            if (right <= scissor[0] || left >= scissor[0] + scissor[2] || top <= scissor[1] || bottom >= scissor[1] + scissor[3])
                return;
        }
        DRAWN.add(new Drawn(kind, text, Math.round(a.m_123601_()), Math.round(a.m_123615_()),
                Math.round(b.m_123601_() - a.m_123601_()), Math.round(b.m_123615_() - a.m_123615_()), color));
    }
}
