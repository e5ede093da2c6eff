// Stand-in of Minecraft's SoundSource: the volume channel a sound plays in.
package net.minecraft.sounds;

public enum SoundSource { HOSTILE, AMBIENT, NEUTRAL }
