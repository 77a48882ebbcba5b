/*
 * Navigation arguments for the incoming-communication screen: apikey, idsesion, token and type,
 * stored as strings under those keys.
 */
package com.global.imac.mobilecivilprotection.ui.feature.comunications;

import android.os.Bundle;

public class IncomingFragmentArgs {
    private final Bundle arguments;

    private IncomingFragmentArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * Hands out a shallow copy so callers cannot change the stored arguments.
     */
    public Bundle toBundle() {
        return new Bundle(arguments);
    }

    public static class Builder {
        private final Bundle arguments = new Bundle();

        public Builder setApikey(String apikey) {
            return put("apikey", apikey);
        }

        public Builder setIdsesion(String idsesion) {
            return put("idsesion", idsesion);
        }

        public Builder setToken(String token) {
            return put("token", token);
        }

        public Builder setType(String type) {
            return put("type", type);
        }

        private Builder put(String name, String value) {
            arguments.putString(name, value);
            return this;
        }

        /**
         * The copy taken here keeps later setter calls from affecting this result.
         */
        public IncomingFragmentArgs build() {
            return new IncomingFragmentArgs(new Bundle(arguments));
        }
    }
}
