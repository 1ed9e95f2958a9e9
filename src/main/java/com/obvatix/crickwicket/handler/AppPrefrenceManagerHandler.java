/*
 * Reads and writes two app-wide values, a first-load flag and the last live score JSON, through
 * the shared preferences file given by AppPreferenceManager.
 */
package com.obvatix.crickwicket.handler;

import android.content.SharedPreferences;

import com.obvatix.crickwicket.Keys.KeysString;
import com.obvatix.crickwicket.helper.AppPreferenceManager;

public class AppPrefrenceManagerHandler {


    /**
     * commit writes synchronously, so the flag is on disk when this returns.
     */
    public static void setFirstTimeLoadDone() {

        SharedPreferences.Editor app_pref_editor = AppPreferenceManager.getApplicationPrefrencesEditor();
        app_pref_editor.putBoolean("first", true);
        app_pref_editor.commit();

    }

    public static boolean isFirstTimeLoadDone() {
        // Defaults to false until setFirstTimeLoadDone has run once.
        return AppPreferenceManager.getApplicationPrefrences().getBoolean("first", false);

    }

    public static void setLiveScoreJson(String liveScoreJson) {

        SharedPreferences.Editor app_pref_editor = AppPreferenceManager.getApplicationPrefrencesEditor();
        app_pref_editor.putString(KeysString.getKeysString().keyForLiveScore, liveScoreJson);
        app_pref_editor.commit();
    }

    public static String getLiveScoreJson() {
        // Returns null if no live score JSON has been stored yet.
        return AppPreferenceManager.getApplicationPrefrences().getString(KeysString.getKeysString().keyForLiveScore, null);
    }


}
