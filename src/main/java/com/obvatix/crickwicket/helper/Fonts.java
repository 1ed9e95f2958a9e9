/*
 * Loads typefaces from the app assets through Utils.context. Both methods build a new Typeface
 * from the same arial.ttf file on each call.
 */
package com.obvatix.crickwicket.helper;

import android.graphics.Typeface;

import com.obvatix.crickwicket.utils.Utils;

public class Fonts {



    public static Typeface getLondonBetweenTypeFace(){
        return Typeface.createFromAsset(Utils.context.getAssets(), "fonts/arial.ttf");
    }

    public static Typeface getLondonMMTypeFace(){
        return Typeface.createFromAsset(Utils.context.getAssets(), "fonts/arial.ttf");
    }
}
