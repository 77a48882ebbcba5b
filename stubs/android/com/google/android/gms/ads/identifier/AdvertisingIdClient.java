// Plain stand-in for Google Play services' advertising-id service: an id made once per install and kept.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {
    /**
     * Declares no exceptions, unlike Play services, which can throw, for example when called on
     * the main thread.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        if (!preferences.contains("id"))
            preferences.edit().putString("id", UUID.randomUUID().toString()).commit();
        return new Info(preferences.getString("id", null));
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
