/*
 * Both methods are static and share one Random, so no instance is needed.
 */
package com.evnovo.g.common;

import java.util.Random;

// Fresh non-negative 64-bit ids mixed from the seed, the time and randomness.
public class Id64 {

    private static final Random random = new Random();

    public static long id(String seed) {
        long hash = seed == null ? 0 : seed.hashCode();
        // The seed's hash fills the high 32 bits, and the mask clears the sign bit, so the result
        // is always between 0 and Long.MAX_VALUE.
        return ((hash << 32) ^ System.nanoTime() ^ random.nextLong()) & Long.MAX_VALUE;
    }

    public static String ids(String seed) {
        // Hex without leading zeros: 255 becomes "ff".
        return Long.toHexString(id(seed));
    }
}
