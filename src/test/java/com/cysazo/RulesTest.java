/*
 * Probes the Bon rules at their edges with small seeds, counting log lines: rolls that fail or
 * find no one near, the reach of despawn packets, and what loading restores.
 */
package com.cysazo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The rules and branches the jobs rest on that the job tests don't reach. */
class RulesTest extends GameTest {
    @Test
    void failedRollWaitsForTheNextInterval() throws Exception {
        boot(2);
        // No Bon comes in the 7200 ticks the player spends at y 200; once the player is back at
        // 64, the next Bon is added 3600 ticks later, at 10800.
        play("/bon trigger skip_grace", "tp 0.5 200 0.5");
        assertEquals(0, count(play("tick 7200"), "added"));
        play("tp 0.5 64 0.5");
        assertEquals(0, count(play("tick 3599"), "added"));
        assertEquals(1, count(play("tick 1"), "added"));
    }

    @Test
    void stalkWithNoPlayerNearEndsSilentlyAfter1560Ticks() throws Exception {
        boot(1);
        play("/bon trigger close_stalk");
        assertEquals(0, count(play("tick 1559"), "removed"));
        List<String> log = play("tick 1");
        assertEquals(1, count(log, "removed cysazo:bon"));
        // No player came near, so the removal sends no packets.
        assertEquals(0, count(log, "packet"));
    }

    @Test
    void despawnPacketsReachPlayersCloserThan32Blocks() throws Exception {
        boot(1);
        play("/bon trigger close_stalk");
        Entity bon = bon();
        ServerPlayer near = new ServerPlayer(Game.PLAYER, game.level), far = new ServerPlayer(Game.PLAYER, game.level);
        // 31.9 blocks is in reach and 32 is not, so the 4 packets are two each for the main player
        // and near.
        near.m_7678_(bon.x + 31.9, 64, bon.z, 0, 0);
        far.m_7678_(bon.x - 32, 64, bon.z, 0, 0);
        game.level.players.addAll(List.of(near, far));
        List<String> log = play("tp " + bon.x + " 64 " + bon.z, "tick 1");
        assertEquals(4, count(log, "packet"));
        assertEquals(2, count(log, "packet StopSoundPacket (0 bytes) to #" + near.m_19879_())
                + count(log, "packet DespawnJumpscarePacket (0 bytes) to #" + near.m_19879_()));
    }

    @Test
    void missingSaveKeysKeepTheDefaults() throws Exception {
        boot(1);
        play("/bon trigger jumpscare");
        Entity loaded = bon().type.m_20615_(game.level);
        CompoundTag tag = new CompoundTag();
        tag.m_128344_("ImageIndex", (byte) 5);
        loaded.m_7378_(tag);
        // Keys missing from the tag keep the new entity's values, IsJumpscare 0 and PlaySound 1.
        assertEquals("{ImageIndex=5, IsJumpscare=0, PlaySound=1}", Game.save(loaded).toString());
    }

    @Test
    void reloadedJumpscareHasNoTargetAndExpires() throws Exception {
        boot(1);
        play("/bon trigger jumpscare", "reload");
        List<String> log = play("tick 59");
        // After the reload the jumpscare Bon has no target: 59 ticks pass with no damage, packet
        // or sound, yet it is still removed on the 60th.
        assertEquals(0, count(log, "damage") + count(log, "packet") + count(log, "sound cysazo:jumpscare"));
        assertEquals(1, count(play("tick 1"), "removed cysazo:bon"));
    }
}
