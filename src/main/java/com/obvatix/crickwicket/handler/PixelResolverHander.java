package com.obvatix.crickwicket.handler;

import com.module.pixelsresolver.PixelResolver;
import com.obvatix.crickwicket.utils.Utils;

/**
 * Gives the one shared PixelResolver, built from the display of Utils.context on first use.
 */
public class PixelResolverHander {

    private static PixelResolver pixelResolver;

    public static PixelResolver getPixelResolverInstance() {
        // The display width is read only on the first call, and every later call reuses that
        // scale. The first call needs Utils.context to be set already.
        if (pixelResolver == null) {
            pixelResolver = new PixelResolver(Utils.context.getResources().getDisplayMetrics());
        }
        return pixelResolver;
    }
}
