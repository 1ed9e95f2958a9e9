package com.obvatix.crickwicket.utils;

import android.content.Context;

/**
 * Holds the application context that the static helpers read; CricketApplication sets it when
 * the process starts.
 */
public class Utils {

    /**
     * Null until CricketApplication.onCreate runs. The tests also reach Ion through it.
     */
    public static Context context;
}
