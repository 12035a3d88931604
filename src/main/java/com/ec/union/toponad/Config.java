/*
 * Turns a percentage into a yes or no by one roll of a single shared Random.
 */
package com.ec.union.toponad;

import java.util.Random;

public class Config {
     private static final Random RANDOM = new Random();

     /**
      * True with a chance of percent in a hundred: always at 100 and above, never at 0 and below.
      */
     public static boolean randomSuccessRate(int percent) {
          return RANDOM.nextInt(100) < percent;
     }
}
