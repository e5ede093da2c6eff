// Stand-in of Minecraft's DamageSource: what dealt a damage.
package net.minecraft.world.damagesource;

public class DamageSource {}
