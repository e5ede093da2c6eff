// Stand-in of Forge's NetworkRegistry: makes packet channels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;
import standin.Game;

public class NetworkRegistry {
    /** Client and server are the same mod in the stand-in game, so both always accept the version. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        Game.log("channel " + name + " version " + version.get());
        return new SimpleChannel();
    }
}
