// Stand-in of Minecraft's Entity: a thing in a level with an id, a position, a facing and synced data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import standin.Game;

public abstract class Entity {
    private static int nextId;

    public final EntityType<?> type;
    public final SynchedEntityData f_19804_ = new SynchedEntityData();
    public double x, y, z;
    public float yRot, xRot, f_19859_, f_19860_;
    public UUID uuid;
    private final int id = ++nextId;
    private final Level level;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // The UUID comes from the id, not from a random one as in the game.
        uuid = new UUID(0, id);
        m_8097_();
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public int m_19879_() { return id; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + type.height * 0.85; }
    public float m_20206_() { return type.height; }

    public AABB m_20191_() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = f_19859_ = yRot;
        this.xRot = f_19860_ = xRot;
    }

    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always the NEUTRAL channel; the game asks the entity for its channel and skips silent
        // entities.
        level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void m_146870_() {
        // Leaves the level's list at once; the game only marks the entity removed.
        level.entities.remove(this);
        Game.log("removed " + this);
    }

    public void m_8119_() {}
    protected void m_8097_() {}
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    @Override
    public String toString() {
        return type + " #" + id + " at " + Game.at(x, y, z);
    }
}
