/*
 * The mod's network channel. requestEnderGUI asks the server for the ender GUI; the server answers
 * the asking player with the names of the buttons its tags unlock (tag endereyesgui.<name>), and
 * the client then opens the ender GUI with them.
 */
package eu.torvifen.endereyesgui;

import eu.torvifen.endereyesgui.api.IBottom;
import eu.torvifen.endereyesgui.client.screen.EnderGUIScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Networking {

    private static final String VERSION = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(EnderEyesGUI.MODID, "main"), () -> VERSION, VERSION::equals, VERSION::equals);

    /** A button is unlocked by the player's tag of this prefix and the button's name. */
    private static final String TAG_PREFIX = EnderEyesGUI.MODID + ".";

    /** Client to server: the player asks for the ender GUI. */
    private record RequestEnderGUI() {}

    /** Server to client: open the ender GUI with these buttons unlocked. */
    private record OpenEnderGUI(List<String> unlocked) {}

    private Networking() {}

    static void register() {
        CHANNEL.registerMessage(0, RequestEnderGUI.class, (msg, buf) -> {}, buf -> new RequestEnderGUI(),
                Networking::handleRequest);
        CHANNEL.registerMessage(1, OpenEnderGUI.class, (msg, buf) -> buf.m_236828_(msg.unlocked(), FriendlyByteBuf::m_130070_),
                buf -> new OpenEnderGUI(buf.m_236845_(FriendlyByteBuf::m_130277_)), Networking::handleOpen);
    }

    /** Asks the server for the ender GUI; the answer opens it. */
    public static void requestEnderGUI() {
        CHANNEL.sendToServer(new RequestEnderGUI());
    }

    private static void handleRequest(RequestEnderGUI msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (player == null)
                return;
            List<String> unlocked = new ArrayList<>();
            for (IBottom bottom : IBottom.all())
                if (player.m_19880_().contains(TAG_PREFIX + bottom.getName()))
                    unlocked.add(bottom.getName());
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenEnderGUI(unlocked));
        });
        ctx.get().setPacketHandled(true);
    }

    private static void handleOpen(OpenEnderGUI msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> EnderGUIScreen.open(msg.unlocked()));
        ctx.get().setPacketHandled(true);
    }
}
