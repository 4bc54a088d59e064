/*
 * The mod's entry point, constructed by Forge. It registers the network channel and, on the
 * client, the key that asks the server for the ender GUI: the key is handed to the game on the mod
 * bus, and each client tick turns its presses into requests.
 */
package eu.torvifen.endereyesgui;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(EnderEyesGUI.MODID)
public class EnderEyesGUI {

    public static final String MODID = "endereyesgui";

    /** G, the key's default binding. */
    private static final int KEY_G = 71;

    public EnderEyesGUI() {
        Networking.register();
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> EnderEyesGUI::registerKey);
    }

    /** Client only: the key that opens the ender GUI. */
    private static void registerKey() {
        KeyMapping key = new KeyMapping("endereyesgui.key.open", KEY_G, "endereyesgui.key.category");
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.NORMAL, false,
                RegisterKeyMappingsEvent.class, event -> event.register(key));
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, event -> {
            while (key.m_90859_())
                Networking.requestEnderGUI();
        });
    }
}
