// Stand-in of Minecraft's LivingEntity: an entity with health from its type's attributes.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import standin.Game;

public abstract class LivingEntity extends Entity {
    public float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) throw new IllegalStateException("No attributes for " + type);
        health = type.attributes.values().get(Attributes.f_22276_).floatValue();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        health = Math.max(0, health - amount);
        Game.log("damage " + amount + " to #" + m_19879_() + ", health " + health);
        return true;
    }

    /** The stand-in moves nothing by motion, so there is no push to give. */
    public void m_147240_(double strength, double x, double z) {}

    /** The stand-in has no items to drop. */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}
}
