/*
 * Stand-in for Minecraft 1.19.2's AbstractSelectionList: a vertical list of equal-height rows
 * between y0 and y1, scrolled by the wheel, whose rows take the clicks over them.
 */
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

/**
 * Unlike the game's list, arrow keys don't move the selection here; key input reaches only the
 * focused entry.
 */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractContainerEventHandler
        implements Widget, NarratableEntry {
    private final int itemHeight;
    /** width, height, y0, y1 */
    protected int f_93388_, f_93389_, f_93390_, f_93391_;
    private final int x0 = 0, x1;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;
    private int headerHeight;
    @Nullable private E selected;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93388_ = width;
        this.f_93389_ = height;
        this.f_93390_ = y0;
        this.f_93391_ = y1;
        this.itemHeight = itemHeight;
        this.x1 = width;
    }

    /** setRenderHeader */
    protected void m_93473_(boolean renderHeader, int headerHeight) {
        this.headerHeight = renderHeader ? headerHeight : 0;
    }

    /** setRenderBackground */
    public void m_93488_(boolean renderBackground) {}

    /** setRenderTopAndBottom */
    public void m_93496_(boolean renderTopAndBottom) {}

    /** getRowWidth */
    public int m_5759_() {
        return 220;
    }

    /** getSelected */
    @Nullable
    public E m_93511_() {
        return selected;
    }

    /** setSelected */
    public void m_6987_(@Nullable E entry) {
        selected = entry;
    }

    @Override
    public final List<E> m_6702_() {
        return children;
    }

    /** addEntry */
    protected int m_7085_(E entry) {
        children.add(entry);
        entry.list = this;
        return children.size() - 1;
    }

    private int rowLeft() {
        return x0 + f_93388_ / 2 - m_5759_() / 2 + 2;
    }

    /** getRowTop */
    protected int m_7610_(int index) {
        return f_93390_ + 4 - (int) scrollAmount + index * itemHeight + headerHeight;
    }

    /** getScrollbarPosition */
    protected int m_5756_() {
        return f_93388_ / 2 + 124;
    }

    /** getMaxScroll */
    public int m_93518_() {
        return Math.max(0, children.size() * itemHeight + headerHeight - (f_93391_ - f_93390_ - 4));
    }

    /** getScrollAmount */
    public double m_93517_() {
        return scrollAmount;
    }

    /** setScrollAmount */
    public void m_93410_(double amount) {
        scrollAmount = Math.max(0, Math.min(amount, m_93518_()));
    }

    /** getEntryAtPosition */
    @Nullable
    protected final E m_93412_(double x, double y) {
        int half = m_5759_() / 2, center = x0 + f_93388_ / 2;
        int rowY = (int) Math.floor(y - f_93390_) - headerHeight + (int) scrollAmount - 4, index = rowY / itemHeight;
        return x < m_5756_() && x >= center - half && x <= center + half && index >= 0 && rowY >= 0
                && index < children.size() ? children.get(index) : null;
    }

    @Override
    public boolean m_5953_(double x, double y) {
        return y >= f_93390_ && y <= f_93391_ && x >= x0 && x <= x1;
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        if (!m_5953_(x, y))
            return false;
        E entry = m_93412_(x, y);
        // A taken click focuses the entry but, unlike the game's list, starts no drag; clicks on
        // the header or scrollbar do nothing here.
        if (entry != null && entry.m_6375_(x, y, button)) {
            m_7522_(entry);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6050_(double x, double y, double delta) {
        m_93410_(scrollAmount - delta * itemHeight / 2.0);
        return true;
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < children.size(); i++) {
            int top = m_7610_(i);
            if (top + itemHeight - 4 >= f_93390_ && top <= f_93391_)
                m_238964_(pose, mouseX, mouseY, partialTick, i, rowLeft(), top, m_5759_(), itemHeight - 4);
        }
    }

    /** renderItem */
    protected void m_238964_(PoseStack pose, int mouseX, int mouseY, float partialTick, int index, int left, int top,
                             int width, int height) {
        E entry = children.get(index);
        entry.m_6311_(pose, index, top, left, width, height, mouseX, mouseY,
                m_5953_(mouseX, mouseY) && m_93412_(mouseX, mouseY) == entry, partialTick);
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        AbstractSelectionList<E> list;

        /** render */
        public abstract void m_6311_(PoseStack pose, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovered, float partialTick);

        @Override
        public boolean m_5953_(double x, double y) {
            return list.m_93412_(x, y) == this;
        }
    }
}
