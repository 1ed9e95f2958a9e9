package com.module.pixelsresolver;

import android.util.DisplayMetrics;

/**
 * Turns units of the 1440 px wide reference design into pixels of this screen.
 */
public class PixelResolver {

    public static final float REFERENCE_WIDTH = 1440f;

    private final float scale;

    public PixelResolver(DisplayMetrics displayMetrics) {
        scale = displayMetrics.widthPixels / REFERENCE_WIDTH;
    }

    /**
     * Rounds to the nearest pixel. On a 1080 px wide screen the scale is 0.75, so 10 units gives 8
     * (7.5 rounds up).
     */
    public int toPixels(int units) {
        return Math.round(units * scale);
    }
}
