/*
 * Gives static access to SharedPreferences files. Every method reads Utils.context, which must be
 * set before the first call. The application file, named myMento, is reached both directly and
 * through getSharedPreferencesByKey.
 */
package com.obvatix.crickwicket.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvatix.crickwicket.utils.Utils;

public class AppPreferenceManager {

    private static String APPLICATION_PREF = "myMento";

    public static SharedPreferences getApplicationPrefrences() {
        SharedPreferences settings = Utils.context.getSharedPreferences(APPLICATION_PREF, Context.MODE_PRIVATE);
        return settings;
    }

    public static SharedPreferences.Editor getApplicationPrefrencesEditor() {
        // Goes through getSharedPreferencesByKey with the same name, so the editor writes to the
        // file that getApplicationPrefrences reads.
        return getSharedPreferencesByKey(APPLICATION_PREF).edit();
    }

    public static SharedPreferences getSharedPreferencesByKey(String key) {
        SharedPreferences settings = Utils.context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return settings;
    }

    public static SharedPreferences.Editor getSharedPreferencesEditorByKey(String key) {
        return getSharedPreferencesByKey(key).edit();
    }

}
