/*
 * Reads and writes strings in the app's private preferences file named videostatus, the file in
 * which VideoListActivityTest finds the ARRAY cache.
 */
package com.ki.videostatus.custom;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static final String PREFS = "videostatus";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }
}
