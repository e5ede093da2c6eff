/*
 * Runs a per-player schedule on each server player's tick that moves from a grace period to
 * waiting to a spawned state, rolling at intervals to spawn a BonEntity stalker at a random point
 * around the player. PlayerState records live in one map keyed by player UUID. They are created on
 * login or lazily on first tick, and removed on logout. Independently of the phase, each tick also
 * plays a random ambient sound on a fixed interval and, once grace has ended long enough, spawns a
 * jumpscare entity on a cooldown. The public methods call the same spawn and sound helpers outside
 * the schedule.
 */
package com.cysazo.events;

import com.cysazo.entity.BonEntity;
import com.cysazo.init.ModEntities;
import com.cysazo.init.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BonEvents {

    /**
     * Compared against differences of tick values taken from the level; with nothing else
     * intervening, grace ends 8400 ticks after the state is created and the first stalk roll comes
     * at 8400 + 3600 = 12000.
     */
    private static final long GRACE_PERIOD_TICKS      = 8400;
    private static final long ROLL_INTERVAL_TICKS     = 3600;
    private static final long AMBIENT_INTERVAL_TICKS  = 6000;
    /**
     * Unlock counts from graceEndedTick, not from join, so the first jumpscare falls at 8400 +
     * 12000 = 20400 ticks after state creation and then every 12000 ticks.
     */
    private static final long JUMPSCARE_UNLOCK_TICKS  = 12000;
    private static final long JUMPSCARE_COOLDOWN_TICKS = 12000;

    /**
     * Radii in blocks from the player at which stalk and jumpscare entities are placed.
     */
    private static final double DISTANT_STALK_DISTANCE = 30.0;
    private static final double CLOSE_STALK_DISTANCE   = 10.0;
    private static final double JUMPSCARE_SPAWN_DISTANCE = 2.0;

    private enum Phase { GRACE, WAITING, SPAWNED }

    private static class PlayerState {
        Phase phase = Phase.GRACE;
        long phaseStartTick = 0;
        UUID spawnedBonUUID = null;
        long lastAmbientTick = 0;
        /**
         * -1 means grace has not ended yet; the jumpscare check is skipped while this is negative.
         */
        long graceEndedTick = -1;
        /**
         * Halving keeps now minus this value from overflowing, so the first cooldown check passes
         * at once; Long.MIN_VALUE itself would overflow to a negative difference.
         */
        long lastJumpscareTick = Long.MIN_VALUE / 2;
    }

    private final Map<UUID, PlayerState> playerStates = new HashMap<>();

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerState state = new PlayerState();
            // Starting both timers at join puts the first ambient sound 6000 ticks later and the
            // end of grace 8400 ticks later.
            long now = player.m_9236_().m_46467_();
            state.phaseStartTick = now;
            state.lastAmbientTick = now;
            // put replaces any existing entry, so a fresh login always restarts in GRACE.
            playerStates.put(player.m_20148_(), state);
        }
    }

    @SubscribeEvent
    public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        // A later tick for the same player recreates the state through computeIfAbsent, starting
        // again in GRACE.
        playerStates.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acting on one phase only keeps the logic to a single run per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        // Covers players with no entry yet, initialising exactly as onPlayerJoin does.
        PlayerState state = playerStates.computeIfAbsent(player.m_20148_(), id -> {
            PlayerState s = new PlayerState();
            long now = level.m_46467_();
            s.phaseStartTick = now;
            s.lastAmbientTick = now;
            return s;
        });

        long now = level.m_46467_();

        // Ambient sounds
        if (now - state.lastAmbientTick >= AMBIENT_INTERVAL_TICKS) {
            triggerAmbient(player, level);
            // Resetting to now rather than adding the interval means a late tick delays later
            // sounds instead of firing extra ones to catch up.
            state.lastAmbientTick = now;
        }

        // Jumpscare check
        if (state.graceEndedTick >= 0) {
            // Example: grace ends at tick 8400; at 20400 both flags are true, a jumpscare spawns,
            // and the next waits until 32400.
            boolean unlocked = (now - state.graceEndedTick) >= JUMPSCARE_UNLOCK_TICKS;
            boolean offCooldown = (now - state.lastJumpscareTick) >= JUMPSCARE_COOLDOWN_TICKS;
            if (unlocked && offCooldown) {
                triggerJumpscare(player, level);
                state.lastJumpscareTick = now;
            }
        }

        // Every phase change and every failed roll resets phaseStartTick, so this is time since
        // the last such event.
        long elapsed = now - state.phaseStartTick;

        switch (state.phase) {
            case GRACE -> {
                if (elapsed >= GRACE_PERIOD_TICKS) {
                    // Play the voice sound then start waiting
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.BON_VOICE_1.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
                    // Setting graceEndedTick here, and in skipGrace, is what enables the jumpscare
                    // timer above.
                    state.graceEndedTick = now;
                    state.phase = Phase.WAITING;
                    state.phaseStartTick = now;
                }
            }
            case WAITING -> {
                if (elapsed >= ROLL_INTERVAL_TICKS) {
                    // The first m_188499_ result decides whether to try a spawn and the second
                    // picks 30 or 10 blocks.
                    if (level.f_46441_.m_188499_()) {
                        boolean far = level.f_46441_.m_188499_();
                        UUID bonUUID = spawnStalk(player, level, far ? DISTANT_STALK_DISTANCE : CLOSE_STALK_DISTANCE, false);
                        if (bonUUID != null) {
                            state.spawnedBonUUID = bonUUID;
                            state.phase = Phase.SPAWNED;
                            state.phaseStartTick = now;
                        } else {
                            // When spawnStalk returns null, only the timer resets, so the next
                            // roll comes 3600 ticks later.
                            state.phaseStartTick = now;
                        }
                    } else {
                        state.phaseStartTick = now;
                    }
                }
            }
            case SPAWNED -> {
                // The entity counts as alive only if a BonEntity with the stored UUID is among
                // those m_45976_ returns for the area built from the player with range 200.0; if
                // it is gone or outside that area, the state falls back to WAITING and the roll
                // timer restarts.
                boolean bonAlive = false;
                if (state.spawnedBonUUID != null) {
                    bonAlive = level.m_45976_(BonEntity.class,
                            player.m_20191_().m_82400_(200.0))
                            .stream()
                            .anyMatch(e -> e.m_20148_().equals(state.spawnedBonUUID));
                }
                if (!bonAlive) {
                    state.spawnedBonUUID = null;
                    state.phase = Phase.WAITING;
                    state.phaseStartTick = now;
                }
            }
        }
    }

    // --- Public triggers ---

    public void skipGrace(ServerPlayer player, ServerLevel level) {
        // Creating the state here lets grace be skipped even before the player's first tick.
        PlayerState state = playerStates.computeIfAbsent(player.m_20148_(), id -> {
            PlayerState s = new PlayerState();
            s.phaseStartTick = level.m_46467_();
            s.lastAmbientTick = level.m_46467_();
            return s;
        });
        // Outside GRACE this does nothing, so graceEndedTick and the jumpscare unlock are never
        // pushed later.
        if (state.phase == Phase.GRACE) {
            long now = level.m_46467_();
            // Play the voice sound then start waiting
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.BON_VOICE_1.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
            state.graceEndedTick = now;
            state.phase = Phase.WAITING;
            state.phaseStartTick = now;
        }
    }

    public void triggerDistantStalk(ServerPlayer player, ServerLevel level) {
        // The spawned entity's UUID is discarded, so it is not tracked in any PlayerState and
        // WAITING rolls go on as before.
        spawnStalk(player, level, DISTANT_STALK_DISTANCE, true);
    }

    public void triggerCloseStalk(ServerPlayer player, ServerLevel level) {
        spawnStalk(player, level, CLOSE_STALK_DISTANCE, true);
    }

    public void triggerAmbient(ServerPlayer player, ServerLevel level) {
        SoundEvent[] options = {
            ModSounds.EVENT1.get(),
            ModSounds.EVENT2.get(),
            ModSounds.EVENT3.get(),
            ModSounds.EVENT4.get(),
            ModSounds.EVENT5.get()
        };
        // The m_188503_ result indexes the five options.
        SoundEvent chosen = options[level.f_46441_.m_188503_(options.length)];
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                chosen, SoundSource.AMBIENT, 1.0f, 1.0f);
    }

    public void triggerJumpscare(ServerPlayer player, ServerLevel level) {
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        // Example: an angle of 0 puts the point 2 blocks along +x with z unchanged.
        double spawnX = player.m_20185_() + Math.cos(angle) * JUMPSCARE_SPAWN_DISTANCE;
        double spawnZ = player.m_20189_() + Math.sin(angle) * JUMPSCARE_SPAWN_DISTANCE;

        BlockPos pos = findGround(level, spawnX, player.m_20186_(), spawnZ);
        // Without ground the raw circle point at the player's height is used, whereas spawnStalk
        // gives up.
        double spawnY = pos != null ? pos.m_123342_() : player.m_20186_();
        double finalX = pos != null ? pos.m_123341_() + 0.5 : spawnX;
        double finalZ = pos != null ? pos.m_123343_() + 0.5 : spawnZ;

        BonEntity bon = ModEntities.BON.get().m_20615_(level);
        // The tick handler still records lastJumpscareTick after this returns, so a failed
        // creation uses up the cooldown.
        if (bon == null) return;

        bon.setupJumpscare(player);
        bon.m_7678_(finalX, spawnY, finalZ, level.f_46441_.m_188501_() * 360, 0);
        bon.m_6518_(level, level.m_6436_(new BlockPos((int)finalX,(int)spawnY,(int)finalZ)), MobSpawnType.NATURAL, null, null);
        level.m_7967_(bon);
    }

    /**
     * Returns the new entity's UUID, or null when findGround finds no spot or the entity cannot be
     * created; forced selects setupStalkForced, otherwise setupStalk receives an extra random
     * boolean.
     */
    private UUID spawnStalk(ServerPlayer player, ServerLevel level, double distance, boolean forced) {
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        double spawnX = player.m_20185_() + Math.cos(angle) * distance;
        double spawnZ = player.m_20189_() + Math.sin(angle) * distance;

        BlockPos pos = findGround(level, spawnX, player.m_20186_(), spawnZ);
        if (pos == null) return null;

        BonEntity bon = ModEntities.BON.get().m_20615_(level);
        if (bon == null) return null;

        if (forced) {
            bon.setupStalkForced(level.f_46441_.m_188503_(10) + 1);
        } else {
            bon.setupStalk(level.f_46441_.m_188503_(10) + 1, level.f_46441_.m_188499_());
        }

        // Adding 0.5 centres the entity on the found block.
        bon.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360, 0);
        bon.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        level.m_7967_(bon);
        return bon.m_20148_();
    }

    private BlockPos findGround(ServerLevel level, double x, double startY, double z) {
        // Flooring maps x = -2.7 to block -3, the block that holds the point.
        BlockPos base = new BlockPos((int) Math.floor(x), (int) Math.floor(startY), (int) Math.floor(z));
        // Checks downward from the base through 16 blocks first, so lower spots win, and then
        // upward 1 to 16. A position matches when m_46859_ is false for the block below it and
        // true for it and the block above. Null means none of the 33 positions matched.
        for (int dy = 0; dy <= 16; dy++) {
            BlockPos pos = base.m_6625_(dy);
            if (!level.m_46859_(pos.m_7495_()) && level.m_46859_(pos) && level.m_46859_(pos.m_7494_()))
                return pos;
        }
        for (int dy = 1; dy <= 16; dy++) {
            BlockPos pos = base.m_6630_(dy);
            if (!level.m_46859_(pos.m_7495_()) && level.m_46859_(pos) && level.m_46859_(pos.m_7494_()))
                return pos;
        }
        return null;
    }
}
