/*
 * Polls a condition in Robolectric tests: each try first runs the main looper, then checks, then
 * sleeps 25 ms of real time, and after the last failed try it throws an AssertionError.
 */
package com.selbetor.colorphone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for a condition, running the main looper between looks. */
public final class Await {
    private Await() {
    }

    /** Runs what the main looper has due, up to 200 times. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 200 tries with 25 ms sleeps give other threads about five seconds before the wait fails.
        await(null, 200, condition);
    }

    /** With a step, the clock runs on by it each time (timers fire). */
    public static void await(Duration step, int tries, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            if (step == null) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
