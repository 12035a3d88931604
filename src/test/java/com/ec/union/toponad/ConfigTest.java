/*
 * Checks both bounds of randomSuccessRate, repeated a hundred times since each call draws a fresh
 * random number.
 */
package com.ec.union.toponad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigTest {
    @Test
    public void randomSuccessRateAlwaysAtHundredNeverAtZero() {
        for (int i = 0; i < 100; i++) {
            assertTrue(Config.randomSuccessRate(100));
            assertFalse(Config.randomSuccessRate(0));
        }
    }
}
