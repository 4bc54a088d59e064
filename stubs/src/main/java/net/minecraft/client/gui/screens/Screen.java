/*
 * Stand-in for Minecraft 1.19.2's Screen (with Forge's tooltip overloads): holds its widgets,
 * renders the renderable ones, routes input to its children, and records tooltips, one line each.
 */
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public abstract class Screen extends AbstractContainerEventHandler implements Widget {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** width, height */
    public int f_96543_, f_96544_;
    /** font */
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Widget> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** init(Minecraft, width, height): the game's call when the screen opens. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        renderables.clear();
        m_7522_(null);
        m_7856_();
    }

    /** init */
    protected void m_7856_() {}

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        for (Widget widget : renderables)
            widget.m_6305_(pose, mouseX, mouseY, partialTick);
    }

    /** renderBackground */
    public void m_7333_(PoseStack pose) {
        // The game draws a vertical gradient while a level is loaded, or the dirt background
        // otherwise; this records one flat fill.
        GuiComponent.m_93172_(pose, 0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** addRenderableWidget */
    protected <T extends GuiEventListener & Widget & NarratableEntry> T m_142416_(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    /** addWidget: input only */
    protected <T extends GuiEventListener & NarratableEntry> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    @Override
    public List<GuiEventListener> m_6702_() {
        return children;
    }

    /** keyPressed: Escape closes the screen, other keys go to the focused child. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Unlike the game, Escape closes without consulting shouldCloseOnEsc, and Tab doesn't move
        // focus.
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /** onClose */
    public void m_7379_() {
        f_96541_.popGuiLayer();
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }

    /** getTooltipFromItem */
    public List<Component> m_96555_(ItemStack stack) {
        // Only the hover name; the game returns the item's full tooltip lines, such as
        // enchantments and lore.
        return new ArrayList<>(List.of(stack.m_41786_()));
    }

    /** renderTooltip(ItemStack) */
    protected void m_6057_(PoseStack pose, ItemStack stack, int x, int y) {
        renderTooltip(pose, m_96555_(stack), stack.m_150921_(), x, y, f_96547_, stack);
    }

    /** renderComponentTooltip */
    public void m_96597_(PoseStack pose, List<Component> lines, int x, int y) {
        renderTooltip(pose, lines, Optional.empty(), x, y, f_96547_, ItemStack.f_41583_);
    }

    /** Forge's renderTooltip: the lines, joined by " | ", recorded at the mouse. */
    public void renderTooltip(PoseStack pose, List<Component> lines, Optional<TooltipComponent> image, int x, int y,
                              @Nullable Font font, ItemStack stack) {
        if (lines.isEmpty())
            return;
        // The image, font and stack go unused here; the game draws a tooltip box and any image.
        String text = lines.stream().map(line -> Font.visible(line.m_7532_())).collect(Collectors.joining(" | "));
        RenderSystem.record("tooltip", text, pose.m_85850_().m_85861_(), x, y, 0, 0, 0xFFFFFF);
    }

    /** hasShiftDown */
    public static boolean m_96638_() {
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        return InputConstants.m_84830_(window, 340) || InputConstants.m_84830_(window, 344);
    }
}
