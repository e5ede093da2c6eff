// Stand-in of Minecraft's Level: its entities, game time and random, on a floor solid below y = 64.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import standin.Game;

public class Level {
    public final RandomSource f_46441_;
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public long time;

    public Level(RandomSource random, boolean clientSide) {
        f_46441_ = random;
        f_46443_ = clientSide;
    }

    public long m_46467_() {
        return time;
    }

    public List<? extends Player> m_6907_() {
        return List.of();
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        Game.log("sound " + sound + " " + source + " " + Game.at(x, y, z) + (f_46443_ ? " client" : ""));
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        // Tests the entity's position point, not its box as the game does.
        return entities.stream().filter(e -> type.isInstance(e) && box.contains(e.x, e.y, e.z))
                .map(type::cast).toList();
    }

    public Player m_45930_(Entity entity, double distance) {
        // A negative distance finds nobody here; in the game it means no limit.
        return m_6907_().stream().filter(p -> entity.m_20270_(p) < distance)
                .min(Comparator.comparingDouble(entity::m_20270_)).orElse(null);
    }

    public boolean m_46859_(BlockPos pos) {
        return pos.m_123342_() >= 64;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    public boolean m_7967_(Entity entity) {
        // Never refuses, even an entity already added.
        entities.add(entity);
        Game.log("added " + entity);
        return true;
    }
}
