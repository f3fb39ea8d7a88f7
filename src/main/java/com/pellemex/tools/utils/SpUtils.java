/*
 * Static wrappers over the app's default SharedPreferences, which are fetched from JpApplication
 * once, when the class is first loaded. Writes use apply, so they are queued in the background.
 * Reads return null for a missing string and false for a missing flag.
 */
package com.pellemex.tools.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pellemex.base.JpApplication;

public final class SpUtils {
    private static SharedPreferences PREFERENCES = PreferenceManager.getDefaultSharedPreferences(JpApplication.getInstance());

    private static SharedPreferences getAppPreference() {
        return PREFERENCES;
    }

    public static void setAppProfile(String key, String value) {
        SpUtils.getAppPreference().edit().putString(key, value).apply();
    }

    public static String getAppProfile(String key) {
        return SpUtils.getAppPreference().getString(key, null);
    }

    public static void removeAppProfile(String key) {
        SpUtils.getAppPreference().edit().remove(key).apply();
    }

    public static void clearAppPreferences() {
        // Removes every key in the default preferences file, including keys not written through
        // this class.
        SpUtils.getAppPreference().edit().clear().apply();
    }

    public static void setAppFlag(String key, boolean value) {
        SpUtils.getAppPreference().edit().putBoolean(key, value).apply();
    }

    public static boolean getAppFlag(String key) {
        return SpUtils.getAppPreference().getBoolean(key, false);
    }


}
