/*
 * Counts calls to tick, one per frame, and logs the count through Logger roughly every second
 * before starting a new window.
 */
package com.telnelor.util;

public final class FrameRateCounter {
    private static int frameCount;
    private static long lastTimeNs = -1;

    public static void tick() {
        if(lastTimeNs <= 0) {
            lastTimeNs = System.nanoTime();
            frameCount = 0;
        }
        // The tick that closes a window counts toward the new one, so the logged figure covers
        // only the previous second.
        if(System.nanoTime() - lastTimeNs > 1000000000) {
            Logger.debug("FPSLog", "fps:" + frameCount);
            lastTimeNs = System.nanoTime();
            frameCount = 0;
        }
        frameCount++;
    }
}
