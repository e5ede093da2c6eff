/*
 * Runs each job of the mod through Game as typed commands and ticks, and asserts on the log lines
 * they produce, so exact formats such as "packet <name> (<n> bytes) to #<id>" are part of what is
 * tested. Seed 42 keeps rolls and timings repeatable unless a test boots again, and bon() reads
 * the level's first entity.
 */
package com.cysazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

/** One test for each job of the mod, in the order of the jobs list. */
class JobsTest extends GameTest {
    /**
     * The player's starting position as Game formats it; sounds played at the player end with it.
     */
    static final String AT_PLAYER = "(0.50, 64.00, 0.50)";

    @BeforeEach
    void boot() throws Exception {
        boot(42);
    }

    String toPlayer() {
        // Packet lines name their receiver by entity id, and this is the main player's suffix.
        return "to #" + game.player.m_19879_();
    }

    /** Triggers a close stalk, lets it play its sound, then walks onto it. */
    List<String> approachStalk() {
        // After this tick Bon has started its spawn sound, so the approach has a sound to stop.
        play("/bon trigger close_stalk", "tick 1");
        // Standing on Bon's x and z at height 64 puts the player in despawn range for the next
        // tick.
        return play("tp " + bon().x + " 64 " + bon().z, "tick 1");
    }

    @Test
    void loadingRegistersEverything() {
        for (String name : List.of("bon", "bon_spawn", "bon_voice_1", "jumpscare", "event1", "event2", "event3",
                "event4", "event5")) {
            assertTrue(Game.LOG.contains("registered cysazo:" + name), name);
        }
        // Ids 0 to 3 are pinned to these classes, so reordering the channel's registrations fails
        // here.
        assertTrue(Game.LOG.containsAll(List.of("channel cysazo:main version 1", "message 0 JumpscareStartPacket",
                "message 1 JumpscareEndPacket", "message 2 StopSoundPacket", "message 3 DespawnJumpscarePacket",
                "listener BonEvents on forge bus", "listener JumpscareClientHandler on forge bus",
                "renderer for cysazo:bon")));
        play("/bon trigger close_stalk");
        LivingEntity bon = (LivingEntity) bon();
        assertEquals(1, bon.health);
        assertEquals(0.6f, bon.type.width);
        assertEquals(0.7f, bon.m_20206_());
    }

    /**
     * Seed 2: the voice ends the grace at tick 8400 and the first Bon comes at 12000, about 10 or
     * 30 blocks off. It is gone by 13559 and the next arrives at 17160, and after a fresh login
     * the voice again needs 8400 ticks.
     */
    @Test
    void scheduleGraceVoiceRollsAndLoginAgain() throws Exception {
        boot(2);
        assertEquals(0, count(play("tick 8399"), "sound cysazo:bon_voice_1"));
        assertTrue(play("tick 1").contains("sound cysazo:bon_voice_1 HOSTILE " + AT_PLAYER));
        assertEquals(0, count(play("tick 3599"), "added"));
        assertEquals(1, count(play("tick 1"), "added cysazo:bon"));
        float distance = bon().m_20270_(game.player);
        assertTrue(Math.abs(distance - 10) < 0.75 || Math.abs(distance - 30) < 0.75, "at " + distance);
        assertEquals(1, count(play("tick 1559"), "removed"));
        assertEquals(0, count(play("tick 3600"), "added"));
        assertEquals(1, count(play("tick 1"), "added"));
        assertEquals(0, count(play("logout", "login", "tick 8399"), "sound cysazo:bon_voice_1"));
        assertEquals(1, count(play("tick 1"), "sound cysazo:bon_voice_1"));
    }

    /**
     * Silence for 5999 ticks, then at tick 6000 one of the five event sounds plays on AMBIENT at
     * the player.
     */
    @Test
    void ambientSoundEvery6000Ticks() {
        assertEquals(0, count(play("tick 5999"), "sound"));
        // Index 1 skips the tick command's echo, and the parentheses are escaped because matches
        // takes a regex.
        assertTrue(play("tick 1").get(1).matches("sound cysazo:event[1-5] AMBIENT " + AT_PLAYER.replace("(", "\\(").replace(")", "\\)")));
    }

    /**
     * The first hit comes at tick 20400, the 8400-tick grace plus 12000, then one every 12000
     * ticks, with 10 damage each.
     */
    @Test
    void timedJumpscares() {
        assertEquals(0, count(play("tick 20399"), "damage"));
        assertEquals(1, count(play("tick 1"), "damage 10.0"));
        assertEquals(0, count(play("tick 11999"), "damage"));
        assertEquals(1, count(play("tick 1"), "damage 10.0"));
    }

    /**
     * Both stalks stand Bon at y 64, the given distance away within 0.75 block, and save it with
     * PlaySound set.
     */
    void stalkTrigger(String which, double distance) {
        List<String> log = play("/bon trigger " + which);
        assertTrue(log.contains("feedback [CysaZo] Triggered: " + which));
        assertEquals(64, bon().y);
        assertEquals(distance, bon().m_20270_(game.player), 0.75);
        assertTrue(Game.save(bon()).m_128471_("PlaySound"));
    }

    @Test
    void closeStalkTrigger() {
        stalkTrigger("close_stalk", 10);
    }

    @Test
    void distantStalkTrigger() {
        stalkTrigger("distant_stalk", 30);
    }

    @Test
    void ambientSoundTrigger() {
        List<String> log = play("/bon trigger ambient_sound");
        assertTrue(log.get(1).startsWith("sound cysazo:event") && log.get(1).contains("AMBIENT " + AT_PLAYER));
        assertEquals("feedback [CysaZo] Triggered: ambient_sound", log.get(2));
    }

    @Test
    void jumpscareTrigger() {
        assertTrue(play("/bon trigger jumpscare").contains("feedback [CysaZo] Triggered: jumpscare"));
        assertTrue(Game.save(bon()).m_128471_("IsJumpscare"));
    }

    /**
     * A second skip logs only its echo and the feedback, with no voice; jumpscares then start
     * 12000 ticks after the skip.
     */
    @Test
    void skipGraceOnlyInGraceAndUnlocksJumpscares() {
        List<String> log = play("/bon trigger skip_grace");
        assertTrue(log.contains("sound cysazo:bon_voice_1 HOSTILE " + AT_PLAYER));
        assertTrue(log.contains("feedback [CysaZo] Grace period skipped"));
        assertEquals(List.of("> /bon trigger skip_grace", "feedback [CysaZo] Grace period skipped"),
                play("/bon trigger skip_grace"));
        assertEquals(0, count(play("tick 11999"), "damage"));
        assertEquals(1, count(play("tick 1"), "damage"));
    }

    /**
     * Without op the bon literal is hidden and fails like an unknown word, as does an unknown
     * trigger; neither spawns a Bon.
     */
    @Test
    void bonNeedsPermissionAndAKnownSubcommand() {
        assertTrue(play("deop", "/bon trigger jumpscare").get(2).startsWith("error Unknown"));
        assertTrue(play("op", "/bon trigger nothing").get(2).startsWith("error Unknown"));
        assertTrue(game.level.entities.isEmpty());
    }

    /**
     * 100 ticks with no one near don't end the stalk, but a player 2.5 blocks away does, with both
     * packets and the removal on one tick.
     */
    @Test
    void stalkBonSoundOnceThenDespawnsNearAPlayer() {
        play("/bon trigger close_stalk");
        assertEquals(1, count(play("tick 2"), "sound cysazo:bon_spawn NEUTRAL"));
        assertEquals(0, count(play("tick 100"), "removed"));
        List<String> log = play("tp " + (bon().x + 2.5) + " 64 " + bon().z, "tick 1");
        assertTrue(log.contains("packet StopSoundPacket (0 bytes) " + toPlayer()));
        assertTrue(log.contains("packet DespawnJumpscarePacket (0 bytes) " + toPlayer()));
        assertEquals(1, count(log, "removed cysazo:bon"));
    }

    /**
     * On its first tick the Bon plays its sound at itself, deals 10 damage leaving 10 health, and
     * sends a 4-byte start packet; the end packet and removal come on tick 60, after 1 + 58 + 1
     * ticks.
     */
    @Test
    void jumpscareBonHurtsItsTargetAndEndsAtTick60() {
        play("/bon trigger jumpscare");
        assertEquals(64, bon().y);
        assertEquals(2, bon().m_20270_(game.player), 0.75);
        List<String> log = play("tick 1");
        assertTrue(log.contains("sound cysazo:jumpscare NEUTRAL " + Game.at(bon().x, bon().y, bon().z)));
        assertTrue(log.contains("damage 10.0 " + toPlayer() + ", health 10.0"));
        assertTrue(log.contains("packet JumpscareStartPacket (4 bytes) " + toPlayer()));
        assertEquals(0, count(play("tick 58"), "removed"));
        log = play("tick 1");
        assertTrue(log.contains("packet JumpscareEndPacket (0 bytes) " + toPlayer()));
        assertEquals(1, count(log, "removed cysazo:bon"));
    }

    /**
     * The first tick posts 20 red bold chat lines, chat is cleared by tick 60, and after that a
     * yaw set on the player survives a tick.
     */
    @Test
    void cameraLocksOnTheJumpscareBon() throws Exception {
        boot(12345);
        play("/bon trigger jumpscare");
        Entity bon = bon();
        assertEquals(20, count(play("tick 1"), "chat Wonderland RED bold"));
        double yaw = Math.toRadians(game.localPlayer.yRot), pitch = Math.toRadians(game.localPlayer.xRot);
        double dx = bon.x - game.player.x, dy = bon.y + 0.35 - game.localPlayer.m_20188_(), dz = bon.z - game.player.z;
        // The view vector is (-sin yaw cos pitch, -sin pitch, cos yaw cos pitch); its dot product
        // with the offset from the eyes to 0.35 above Bon's feet equals the offset's length only
        // when both point the same way.
        double look = -Math.sin(yaw) * Math.cos(pitch) * dx - Math.sin(pitch) * dy + Math.cos(yaw) * Math.cos(pitch) * dz;
        assertEquals(Math.sqrt(dx * dx + dy * dy + dz * dz), look, 1e-4);
        assertTrue(play("tick 59").contains("chat cleared"));
        game.localPlayer.m_146922_(5);
        play("tick 1");
        assertEquals(5, game.localPlayer.yRot);
        // Leaving mid-jumpscare loses the end message, and the lock must not outlive the session.
        play("/bon trigger jumpscare", "tick 1", "logout", "tick 1", "login");
        game.localPlayer.m_146922_(5);
        play("tick 1");
        assertEquals(5, game.localPlayer.yRot);
    }

    /**
     * The overlay covers the whole 427 by 240 screen at alpha 1 at once and again 39 ticks on,
     * drops to 0.5 five ticks later, and is gone five ticks after that.
     */
    @Test
    void despawnOverlayPlaysAndFades() {
        List<String> log = approachStalk();
        assertTrue(log.contains("sound cysazo:jumpscare NEUTRAL " + Game.at(game.player.x, 64, game.player.z) + " client"));
        String blit = "blit cysazo:textures/gui/despawn_jumpscare.png alpha ";
        assertTrue(play("render").contains(blit + "1.0 at 0,0 size 427x240"));
        assertTrue(play("tick 39", "render").contains(blit + "1.0 at 0,0 size 427x240"));
        assertTrue(play("tick 5", "render").contains(blit + "0.5 at 0,0 size 427x240"));
        assertEquals(0, count(play("tick 5", "render"), "blit"));
        // A reloaded jumpscare Bon has a new id and sends no end, and the overlay still fades.
        play("/bon trigger jumpscare", "tick 1", "reload", "tick 60");
        approachStalk();
        assertEquals(0, count(play("tick 50", "render"), "blit"));
    }

    @Test
    void stopSoundOnTheClient() {
        assertTrue(approachStalk().contains("sound stopped cysazo:bon_spawn"));
    }

    /**
     * The quad is 3 wide, centred on Bon, and 3 tall from its feet; its corners run from
     * bottom-left round to top-left with v 1 at the bottom, and its texture is bon plus the saved
     * ImageIndex.
     */
    @Test
    void bonIsACameraFacingQuad() {
        play("/bon trigger close_stalk");
        Entity bon = bon();
        List<String> log = play("render");
        assertEquals("render type cysazo:textures/entity/bon" + Game.save(bon).m_128445_("ImageIndex") + ".png", log.get(1));
        assertEquals(List.of("vertex " + Game.at(bon.x - 1.5, 64, bon.z) + " uv 0.0,1.0",
                "vertex " + Game.at(bon.x + 1.5, 64, bon.z) + " uv 1.0,1.0",
                "vertex " + Game.at(bon.x + 1.5, 67, bon.z) + " uv 1.0,0.0",
                "vertex " + Game.at(bon.x - 1.5, 67, bon.z) + " uv 0.0,0.0"), log.subList(2, 6));
        // Yaw 90 turns the quad to the camera, which moves its first corner 1.5 blocks along
        // negative z.
        game.localPlayer.m_146922_(90);
        assertEquals("vertex " + Game.at(bon.x, 64, bon.z - 1.5) + " uv 0.0,1.0", play("render").get(2));
        // Clearing lets bon() find the jumpscare Bon, which is drawn with bon2 here.
        game.level.entities.clear();
        play("/bon trigger jumpscare");
        assertTrue(play("render").contains("render type cysazo:textures/entity/bon2.png"));
    }

    @Test
    void saveAndLoadKeepsTheBon() {
        play("/bon trigger distant_stalk");
        Entity saved = bon();
        String tag = Game.save(saved).toString();
        assertEquals(1, count(play("reload"), "added cysazo:bon"));
        assertEquals(tag, Game.save(bon()).toString());
        assertEquals(saved.m_20148_(), bon().m_20148_());
        assertEquals(saved.x, bon().x);
    }

    /**
     * Over the whole test, with receivers stripped, the packets go out in this order and no
     * others.
     */
    @Test
    void packetsCrossTheChannel() {
        play("/bon trigger jumpscare", "tick 60");
        List<String> log = approachStalk();
        assertEquals(List.of("packet JumpscareStartPacket (4 bytes) ", "packet JumpscareEndPacket (0 bytes) ",
                "packet StopSoundPacket (0 bytes) ", "packet DespawnJumpscarePacket (0 bytes) "),
                Game.LOG.stream().filter(line -> line.startsWith("packet")).map(line -> line.replace(toPlayer(), "")).toList());
    }
}
