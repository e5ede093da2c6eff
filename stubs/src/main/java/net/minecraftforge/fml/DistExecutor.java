// Stand-in of Forge's DistExecutor: runs code only on the side the game runs as.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /** The stand-in game runs as an integrated client. */
    public static final Dist SIDE = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == SIDE) toRun.get().run();
    }
}
