/* Stand-in for Minecraft 1.19.2's ObjectSelectionList: a selection list whose rows narrate themselves. */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {
    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        super(minecraft, width, height, y0, y1, itemHeight);
    }

    /**
     * Minecraft also narrates the selected row's position in the list; this stub narrates only its
     * title.
     */
    @Override
    public void m_142291_(NarrationElementOutput output) {
        E selected = m_93511_();
        if (selected != null)
            output.m_169146_(NarratedElementType.TITLE, selected.m_142172_());
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> {
        /** getNarration */
        public abstract Component m_142172_();
    }
}
