// Stand-in for Minecraft's RandomSource: any float source, so a level's random can be replaced.
package net.minecraft.util;

import java.util.Random;

@FunctionalInterface
public interface RandomSource {
    float m_188501_();

    default int m_188503_(int bound) {
        return (int) (m_188501_() * bound);
    }

    static RandomSource m_216327_() {
        return new Random()::nextFloat;
    }
}
