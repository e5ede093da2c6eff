// Stand-in of Minecraft's DamageSources: makes damage sources.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269425_() {
        return new DamageSource();
    }
}
