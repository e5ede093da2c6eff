// Stand-in of Minecraft's ServerLevelAccessor: what a server level offers a spawning mob.
package net.minecraft.world.level;

public interface ServerLevelAccessor {}
