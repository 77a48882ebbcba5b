/*
 * Application class that sets up Hilt, logging and Firebase, and exposes the application context
 * statically.
 */
package com.global.imac.mobilecivilprotection.ui.feature.app;

import android.app.Application;
import android.content.Context;

import com.global.imac.mobilecivilprotection.BuildConfig;
import com.google.firebase.FirebaseApp;

import dagger.hilt.android.HiltAndroidApp;
import timber.log.Timber;

@HiltAndroidApp(Application.class)
public class AppMUE extends Hilt_AppMUE {
    /**
     * Null until onCreate runs; PreferencesManager reads it, so it must not be used earlier.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Timber logs nothing in release builds, because no tree is planted there.
        if (BuildConfig.DEBUG) Timber.plant(new Timber.DebugTree());
        FirebaseApp.initializeApp(this);
    }
}
