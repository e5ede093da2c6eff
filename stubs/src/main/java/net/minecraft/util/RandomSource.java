// Stand-in of Minecraft's RandomSource: a seeded random.
package net.minecraft.util;

import java.util.Random;

/**
 * Here a java.util.Random, not the game's interface.
 */
public class RandomSource extends Random {
    public RandomSource(long seed) {
        super(seed);
    }

    public boolean m_188499_() { return nextBoolean(); }
    public int m_188503_(int bound) { return nextInt(bound); }
    public double m_188500_() { return nextDouble(); }
    public float m_188501_() { return nextFloat(); }
}
