/*
 * Shared durations in milliseconds, based on 1000 per second, with minute values as multiples of
 * 60000.
 */
package com.ralvonor.commons.support;

public class TimersConstants {

    public static final int HALF_SECONDS = 500;

    public static final int ONE_SECONDS = 1000;
    public static final int TWO_SECONDS = 2000;
    public static final int TREE_SECONDS = 3000;
    public static final int FIVE_SECONDS = 5000;
    public static final int TEEN_SECONDS = 10000;
    public static final int FIFTEEN_SECONDS = 15000;
    public static final int TWENTY_SECONDS = 20000;
    public static final int TWENTY_FIVE_SECONDS = 25000;
    public static final int FOURTY_SECONDS = 40000;

    public static final int ONE_MINUTE = 60000;
    /**
     * 5 × 60000 = 300000 ms, and TEN_MINUTES below gives 600000 ms.
     */
    public static final int FIVE_MINUTES = ONE_MINUTE * 5;
    public static final int TEN_MINUTES = ONE_MINUTE * 10;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private TimersConstants() {
        //Timers Constants for app
    }
}
