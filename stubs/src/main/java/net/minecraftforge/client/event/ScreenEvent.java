/* Stand-in for Forge 43's ScreenEvent: events fired around a Screen, on the Forge bus. */
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Base of the screen events. */
public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    /** The screen the event is about. */
    public Screen getScreen() {
        return screen;
    }

    /** Fired when a screen is drawn. */
    public abstract static class Render extends ScreenEvent {
        private final PoseStack poseStack;
        private final int mouseX;
        private final int mouseY;
        private final float partialTick;

        protected Render(Screen screen, PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
            super(screen);
            this.poseStack = poseStack;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.partialTick = partialTick;
        }

        /** The pose stack used to draw. */
        public PoseStack getPoseStack() {
            return poseStack;
        }

        /** Mouse X, in screen coordinates. */
        public int getMouseX() {
            return mouseX;
        }

        /** Mouse Y, in screen coordinates. */
        public int getMouseY() {
            return mouseY;
        }

        /** The partial tick. */
        public float getPartialTick() {
            return partialTick;
        }

        /** Fired after the screen has been drawn. */
        public static class Post extends Render {
            public Post(Screen screen, PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
                super(screen, poseStack, mouseX, mouseY, partialTick);
            }
        }
    }

    /** Base of the mouse events. */
    private abstract static class MouseInput extends ScreenEvent {
        private final double mouseX;
        private final double mouseY;

        MouseInput(Screen screen, double mouseX, double mouseY) {
            super(screen);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        /** Mouse X, in screen coordinates. */
        public double getMouseX() {
            return mouseX;
        }

        /** Mouse Y, in screen coordinates. */
        public double getMouseY() {
            return mouseY;
        }
    }

    /** Fired when a mouse button is pressed on a screen. */
    public abstract static class MouseButtonPressed extends MouseInput {
        private final int button;

        protected MouseButtonPressed(Screen screen, double mouseX, double mouseY, int button) {
            super(screen, mouseX, mouseY);
            this.button = button;
        }

        /** The mouse button. */
        public int getButton() {
            return button;
        }

        /** Fired before the screen handles the press; cancelling skips the screen's handling. */
        @Cancelable
        public static class Pre extends MouseButtonPressed {
            public Pre(Screen screen, double mouseX, double mouseY, int button) {
                super(screen, mouseX, mouseY, button);
            }
        }
    }

    /** Fired when a mouse button is released on a screen. */
    public abstract static class MouseButtonReleased extends MouseInput {
        private final int button;

        protected MouseButtonReleased(Screen screen, double mouseX, double mouseY, int button) {
            super(screen, mouseX, mouseY);
            this.button = button;
        }

        /** The mouse button. */
        public int getButton() {
            return button;
        }

        /** Fired before the screen handles the release; cancelling skips the screen's handling. */
        @Cancelable
        public static class Pre extends MouseButtonReleased {
            public Pre(Screen screen, double mouseX, double mouseY, int button) {
                super(screen, mouseX, mouseY, button);
            }
        }
    }

    /** Fired when the mouse is dragged on a screen. */
    public abstract static class MouseDragged extends MouseInput {
        private final int mouseButton;
        private final double dragX;
        private final double dragY;

        protected MouseDragged(Screen screen, double mouseX, double mouseY, int mouseButton, double dragX, double dragY) {
            super(screen, mouseX, mouseY);
            this.mouseButton = mouseButton;
            this.dragX = dragX;
            this.dragY = dragY;
        }

        /** The mouse button held. */
        public int getMouseButton() {
            return mouseButton;
        }

        /** Horizontal drag distance. */
        public double getDragX() {
            return dragX;
        }

        /** Vertical drag distance. */
        public double getDragY() {
            return dragY;
        }

        /** Fired before the screen handles the drag; cancelling skips the screen's handling. */
        @Cancelable
        public static class Pre extends MouseDragged {
            public Pre(Screen screen, double mouseX, double mouseY, int mouseButton, double dragX, double dragY) {
                super(screen, mouseX, mouseY, mouseButton, dragX, dragY);
            }
        }
    }

    /** Fired when the mouse wheel is scrolled on a screen. */
    public abstract static class MouseScrolled extends MouseInput {
        private final double scrollDelta;

        protected MouseScrolled(Screen screen, double mouseX, double mouseY, double scrollDelta) {
            super(screen, mouseX, mouseY);
            this.scrollDelta = scrollDelta;
        }

        /** The scroll amount. */
        public double getScrollDelta() {
            return scrollDelta;
        }

        /** Fired before the screen handles the scroll; cancelling skips the screen's handling. */
        @Cancelable
        public static class Pre extends MouseScrolled {
            public Pre(Screen screen, double mouseX, double mouseY, double scrollDelta) {
                super(screen, mouseX, mouseY, scrollDelta);
            }
        }
    }
}
