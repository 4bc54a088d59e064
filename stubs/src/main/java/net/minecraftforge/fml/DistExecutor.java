/* Stand-in for Forge 43's DistExecutor: runs code only on a given physical side; the stand-in game is always a client. */
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

/** Runs side-specific code. */
public class DistExecutor {
    private DistExecutor() {
    }

    /** Runs {@code toRun.get().run()} when dist is CLIENT (the stand-in game is a client); otherwise does nothing. */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == Dist.CLIENT) {
            toRun.get().run();
        }
    }
}
