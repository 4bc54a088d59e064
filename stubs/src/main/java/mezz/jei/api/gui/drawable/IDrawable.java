/* Stand-in for JEI 11's IDrawable: something of a fixed size that can be drawn. */
package mezz.jei.api.gui.drawable;

import com.mojang.blaze3d.vertex.PoseStack;

/** Something of a fixed size that can be drawn. */
public interface IDrawable {

    int getWidth();

    int getHeight();

    /** Draws with the top left corner at the offset. */
    void draw(PoseStack poseStack, int xOffset, int yOffset);

    /** Draws at 0,0. */
    default void draw(PoseStack poseStack) {
        draw(poseStack, 0, 0);
    }
}
