// Stand-in of Minecraft's EntityDataSerializer: how a synced value is sent.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
