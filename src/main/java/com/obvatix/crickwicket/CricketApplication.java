package com.obvatix.crickwicket;

import android.app.Application;

import com.obvatix.crickwicket.utils.Utils;

/**
 * Sets Utils.context once when the process starts, before any screen or receiver runs.
 */
public class CricketApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Anything that reads Utils.context before this line runs sees null.
        Utils.context = this;
    }
}
