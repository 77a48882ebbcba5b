package com.global.imac.mobilecivilprotection.utils;

import android.content.Context;

import com.global.imac.mobilecivilprotection.ui.feature.app.AppMUE;

public class PreferencesManager {
    private static final String PREFERENCES_NAME = "preferences_mue";
    private static final String KEY_ID_360 = "id360";

    public static void saveId360(String id360) {
        AppMUE.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_ID_360, id360)
                .apply();
    }
}
