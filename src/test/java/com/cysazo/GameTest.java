package com.cysazo;

import java.util.List;

import net.minecraft.world.entity.Entity;
import standin.Game;

/** Boots the mod in the stand-in game, as a person's run does, and plays typed commands. */
abstract class GameTest {
    Game game;

    void boot(long seed) throws Exception {
        game = new Game(seed);
    }

    /** Runs the commands and returns the lines they logged. */
    List<String> play(String... commands) {
        int from = Game.LOG.size();
        for (String command : commands) game.run(command);
        return List.copyOf(Game.LOG.subList(from, Game.LOG.size()));
    }

    static long count(List<String> log, String start) {
        return log.stream().filter(line -> line.startsWith(start)).count();
    }

    Entity bon() {
        return game.level.entities.get(0);
    }
}
