/* Loads the test world into the example's host and reads what a frame drew. */
package eu.torvifen.endereyesgui;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.mojang.blaze3d.systems.RenderSystem.Drawn;

import example.Game;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.locale.Language;

public final class TestWorld {
    public static Game load() {
        return Game.load(new InputStreamReader(TestWorld.class.getResourceAsStream("/world.json"), StandardCharsets.UTF_8));
    }

    /** The translation of {@code key}. */
    public static String tr(String key) {
        return Language.m_128107_().m_6834_(key);
    }

    /** The first thing of this kind drawn whose text contains {@code part}, or null. */
    public static Drawn find(List<Drawn> frame, String kind, String part) {
        return frame.stream().filter(d -> d.kind().equals(kind) && d.text().contains(part)).findFirst().orElse(null);
    }

    public static Drawn text(List<Drawn> frame, String part) {
        Drawn found = find(frame, "text", part);
        assertNotNull(found, () -> "no text \"" + part + "\" in " + frame);
        return found;
    }

    /** Clicks (presses and releases) the middle of the drawn text containing {@code part}. */
    public static void click(Game game, String part) {
        Drawn d = text(game.frame(), part);
        game.click(d.x() + d.w() / 2, d.y() + 4, 0);
        game.release(d.x() + d.w() / 2, d.y() + 4, 0);
    }
}
