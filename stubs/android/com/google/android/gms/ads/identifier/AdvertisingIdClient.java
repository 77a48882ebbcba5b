// Plain stand-in for Google Play services' advertising-id service: an id made once per install and kept.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
