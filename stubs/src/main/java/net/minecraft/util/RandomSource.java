// Stand-in for RandomSource: random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        Random r = new Random();
        return r::nextInt;
    }

    int m_188503_(int bound);
}
