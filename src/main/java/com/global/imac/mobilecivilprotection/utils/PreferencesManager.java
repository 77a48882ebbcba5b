package com.global.imac.mobilecivilprotection.utils;

import android.content.Context;

import com.global.imac.mobilecivilprotection.ui.feature.app.AppMUE;

/**
 * Stores values in the app's private "preferences_mue" file, reached through AppMUE's static
 * context.
 */
public class PreferencesManager {
    public static void saveId360(String id360) {
        // Overwrites any earlier id360. apply writes to disk in the background, though reads in
        // the same process see the new value at once.
        AppMUE.context.getSharedPreferences("preferences_mue", Context.MODE_PRIVATE)
                .edit()
                .putString("id360", id360)
                .apply();
    }
}
