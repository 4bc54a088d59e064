/*
 * The ender GUI, opened by the server's answer to Networking.requestEnderGUI. It shows one sliding
 * label button per ender eye and dimension, in rows of four, each opening that button's inspect
 * screen (unlocked when the server named it), and below them a button for the blacksmith recipes.
 */
package eu.torvifen.endereyesgui.client.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import eu.torvifen.endereyesgui.api.IBottom;
import eu.torvifen.endereyesgui.util.SimpleRecipeData;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class EnderGUIScreen extends Screen {

    private static final int COLUMNS = 4;
    private static final int BUTTON_W = 96, BUTTON_H = 20, GAP = 4;
    private static final int TOP = 30;

    /** Names of the unlocked buttons. */
    private final Set<String> unlocked;

    public EnderGUIScreen(Collection<String> unlocked) {
        super(Component.m_237115_("endereyesgui.gui.title"));
        this.unlocked = Set.copyOf(unlocked);
    }

    /**
     * Opens the ender GUI. Networking calls it on the client; kept here so that a server, which
     * has no screens, can load Networking.
     */
    public static void open(Collection<String> unlocked) {
        Minecraft.m_91087_().m_91152_(new EnderGUIScreen(unlocked));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        List<IBottom> bottoms = IBottom.all();
        // The rows are centred: four buttons and the three gaps between them.
        int left = (this.f_96543_ - COLUMNS * (BUTTON_W + GAP) + GAP) / 2;
        for (int i = 0; i < bottoms.size(); i++) {
            IBottom bottom = bottoms.get(i);
            boolean open = this.unlocked.contains(bottom.getName());
            this.m_142416_(ScrollingText.button(left + i % COLUMNS * (BUTTON_W + GAP), TOP + i / COLUMNS * (BUTTON_H + GAP),
                    BUTTON_W, BUTTON_H, Component.m_237115_(bottom.getTranslationKey()),
                    button -> this.f_96541_.m_91152_(new EnderEyeInspectScreen(bottom, open))));
        }
        int rows = (bottoms.size() + COLUMNS - 1) / COLUMNS;
        this.m_142416_(ScrollingText.button(this.f_96543_ / 2 - 60, TOP + rows * (BUTTON_H + GAP) + 4, 120, BUTTON_H,
                Component.m_237115_("endereyesgui.gui.blacksmith"),
                button -> this.f_96541_.m_91152_(new SimpleRecipesScreen(SimpleRecipeData.blacksmithRecipes(), "endereyesgui.blacksmith.title"))));
    }

    @Override
    public void m_6305_(@NotNull PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
