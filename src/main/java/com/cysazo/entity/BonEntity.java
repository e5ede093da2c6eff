/*
 * Server-driven lifetime of a Bon mob in two modes, chosen by the synced IS_JUMPSCARE flag. In
 * stalk mode it plays its spawn sound once. It then vanishes either when a player comes within 3
 * blocks, after sending stop-sound and overlay packets to nearby players, or silently after
 * SPAWN_SOUND_TICKS. In jumpscare mode its first tick plays a sound, hurts the target and sends a
 * start packet; after JUMPSCARE_TICKS it sends the end packet and removes itself.
 */
package com.cysazo.entity;

import com.cysazo.init.ModSounds;
import com.cysazo.network.DespawnJumpscarePacket;
import com.cysazo.network.JumpscareEndPacket;
import com.cysazo.network.JumpscareStartPacket;
import com.cysazo.network.ModNetwork;
import com.cysazo.network.StopSoundPacket;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.PacketDistributor;

public class BonEntity extends PathfinderMob {

    /** 1560 ticks = 78 segundos a 20 tps */
    public static final int SPAWN_SOUND_TICKS = 1560;
    /** Duración del jumpscare antes de enviar el fin y eliminar la entidad. */
    public static final int JUMPSCARE_TICKS   = 60;  // 3 s

    // ── Synced data ──────────────────────────────────────────────────────────

    private static final EntityDataAccessor<Byte>    IMAGE_INDEX  =
            SynchedEntityData.m_135353_(BonEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> IS_JUMPSCARE =
            SynchedEntityData.m_135353_(BonEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> PLAY_SOUND   =
            SynchedEntityData.m_135353_(BonEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Held only in memory and not written to NBT. After a reload, a jumpscare Bon has no target,
     * so it skips the sound, damage and both packets but is still removed after 60 ticks.
     */
    @Nullable
    private ServerPlayer jumpscareTarget = null;

    /**
     * Both counters serve whichever mode is active and are never reset, so the setup methods must
     * run before the first server tick. Otherwise soundPlayed is already true and timer already
     * advanced when the mode changes.
     */
    private int timer = 0;
    private boolean soundPlayed = false;

    public BonEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21557_(true);
        this.m_21530_();
    }

    /**
     * Starts from the base PathfinderMob attribute set and overrides one attribute with 1.0.
     * CysaZo builds this and registers it for the Bon type.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0);
    }


    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IMAGE_INDEX,  (byte) 1);
        this.f_19804_.m_135372_(IS_JUMPSCARE,         false);
        this.f_19804_.m_135372_(PLAY_SOUND,             true);
    }

    // ── API pública ──────────────────────────────────────────────────────────

    public int getImageIndex() {
        // A jumpscare always shows image 2, whatever IMAGE_INDEX holds. For example, setupStalk(1,
        // true) followed by setupJumpscare gives 2, so the renderer loads bon2.png.
        if (this.f_19804_.m_135370_(IS_JUMPSCARE)) return 2;
        return this.f_19804_.m_135370_(IMAGE_INDEX);
    }

    public boolean isJumpscare() {
        return this.f_19804_.m_135370_(IS_JUMPSCARE);
    }

    public void setupStalk(int imageIndex, boolean playSound) {
        // The int is narrowed to a byte, so values outside -128..127 wrap; for example, 258 is
        // stored as 2.
        this.f_19804_.m_135381_(IMAGE_INDEX, (byte) imageIndex);
        this.f_19804_.m_135381_(IS_JUMPSCARE, false);
        this.f_19804_.m_135381_(PLAY_SOUND,   playSound);
    }

    /** Sonido siempre activo. */
    public void setupStalkForced(int imageIndex) {
        this.f_19804_.m_135381_(IMAGE_INDEX, (byte) imageIndex);
        this.f_19804_.m_135381_(IS_JUMPSCARE, false);
        this.f_19804_.m_135381_(PLAY_SOUND,   true);
    }

    public void setupJumpscare(ServerPlayer target) {
        this.f_19804_.m_135381_(IS_JUMPSCARE, true);
        this.f_19804_.m_135381_(PLAY_SOUND,   false);
        this.jumpscareTarget = target;
    }

    // ── finalizeSpawn ─────────────────────────────────────────────────────────

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                   MobSpawnType spawnType, @Nullable SpawnGroupData data,
                                   @Nullable CompoundTag tag) {
        return super.m_6518_(level, difficulty, spawnType, data, tag);
    }

    // ── Tick ─────────────────────────────────────────────────────────────────

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything after this runs only on the server level, so timers, sounds, damage and
        // packets are not duplicated on clients.
        if (this.m_9236_().f_46443_) return;

        if (this.f_19804_.m_135370_(IS_JUMPSCARE)) {
            tickJumpscare();
        } else {
            tickStalk();
        }
    }

    private void tickStalk() {
        // Reproducir sonido una sola vez
        if (!soundPlayed) {
            if (this.f_19804_.m_135370_(PLAY_SOUND)) {
                this.m_5496_(ModSounds.BON_SPAWN.get(), 1.25f, 1.0f);
            }
            // Marked as played even when PLAY_SOUND is false, so turning the flag on later does
            // not play the sound.
            soundPlayed = true;
        }

        // Despawnear si un jugador se acerca a menos de 3 bloques
        if (this.m_9236_().m_45930_(this, 3.0) != null) {
            // Stop-sound goes out before removal, while the entity still has a level and position
            // for the 32-block distance test. The player within 3 blocks is always inside that
            // radius.
            stopSpawnSound();
            sendDespawnOverlay();
            this.m_146870_();
            return;
        }

        timer++;
        // With no player approaching, Bon is removed on the 1560th stalk tick, with no overlay or
        // stop packet.
        if (timer >= SPAWN_SOUND_TICKS) {
            this.m_146870_();
        }
    }

    private void sendDespawnOverlay() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        // Avisamos a todos los jugadores de la dimensión dentro de 32 bloques
        serverLevel.m_6907_().forEach(player -> {
            // The test is strict, so a player exactly 32.0 blocks away gets no packet.
            // stopSpawnSound uses the same radius.
            if (this.m_20270_(player) < 32.0f) {
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new DespawnJumpscarePacket()
                );
            }
        });
    }

    private void stopSpawnSound() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        serverLevel.m_6907_().forEach(player -> {
            if (this.m_20270_(player) < 32.0f) {
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new StopSoundPacket()
                );
            }
        });
    }

    private void tickJumpscare() {
        if (!soundPlayed) {
            if (jumpscareTarget != null) {
                // Sonido posicional — más cerca = más fuerte (comportamiento vanilla)
                this.m_5496_(ModSounds.JUMPSCARE.get(), 1.25f, 1.0f);
                // Daño al objetivo
                jumpscareTarget.m_6469_(
                        jumpscareTarget.m_269291_().m_269425_(), 10f);
                // El cliente del objetivo orienta la cámara hacia Bon via packet
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> jumpscareTarget),
                        new JumpscareStartPacket(this.m_19879_())
                );
            }
            soundPlayed = true;
        }

        timer++;
        // Starting from 0, timer becomes 1 on the first jumpscare tick, so the end packet and
        // removal happen on the 60th tick, about 3 seconds after the start packet.
        if (timer >= JUMPSCARE_TICKS) {
            if (jumpscareTarget != null) {
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> jumpscareTarget),
                        new JumpscareEndPacket()
                );
            }
            this.m_146870_();
        }
    }

    // ── Comportamiento silencioso ─────────────────────────────────────────────

    @Override
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    @Override
    public void m_147240_(double strength, double x, double z) { /* sin knockback */ }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // no suelta nada
    }

    // ── NBT ───────────────────────────────────────────────────────────────────

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // timer and soundPlayed are not saved. A reloaded stalking Bon therefore restarts its full
        // countdown and plays its spawn sound again if PLAY_SOUND is true.
        tag.m_128344_("ImageIndex",  this.f_19804_.m_135370_(IMAGE_INDEX));
        tag.m_128379_("IsJumpscare", this.f_19804_.m_135370_(IS_JUMPSCARE));
        tag.m_128379_("PlaySound",   this.f_19804_.m_135370_(PLAY_SOUND));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is read only if present, so missing keys keep the defaults set in m_8097_.
        if (tag.m_128441_("ImageIndex"))
            this.f_19804_.m_135381_(IMAGE_INDEX,  tag.m_128445_("ImageIndex"));
        if (tag.m_128441_("IsJumpscare"))
            this.f_19804_.m_135381_(IS_JUMPSCARE, tag.m_128471_("IsJumpscare"));
        if (tag.m_128441_("PlaySound"))
            this.f_19804_.m_135381_(PLAY_SOUND,   tag.m_128471_("PlaySound"));
    }
}
