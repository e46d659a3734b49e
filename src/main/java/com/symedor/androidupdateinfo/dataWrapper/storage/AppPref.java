/*
 * Thin wrapper over the private SharedPreferences file app_pref, offering boolean and string reads
 * with defaults, and writes.
 */
package com.symedor.androidupdateinfo.dataWrapper.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one SharedPreferences file.
 */
public class AppPref {
    private final SharedPreferences prefs;

    private AppPref(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    // The framework caches the preferences file, so each call wraps the same values.
    public static AppPref getInstance(Context context) {
        return new AppPref(context);
    }

    public boolean getValue(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public String getValue(String key, String def) {
        return prefs.getString(key, def);
    }

    public void setValue(String key, boolean value) {
        // apply updates memory at once and disk in the background, so a following read sees the
        // new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
