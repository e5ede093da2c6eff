// Stand-in of Forge's MinecraftForge: the game event bus, made anew by each stand-in game.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static IEventBus EVENT_BUS;
}
