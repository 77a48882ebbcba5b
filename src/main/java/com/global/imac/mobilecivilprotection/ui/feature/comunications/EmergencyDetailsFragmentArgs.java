/*
 * Navigation arguments for the emergency details screen. A builder puts each value in a Bundle
 * under a fixed key, and the receiving side must read the same keys. Strings go in with putString
 * and idnotificacion with putInt. A key that was never set is absent from the bundle, not null.
 * Setting a key twice keeps the last value.
 */
package com.global.imac.mobilecivilprotection.ui.feature.comunications;

import android.os.Bundle;

public class EmergencyDetailsFragmentArgs {
    private final Bundle arguments;

    private EmergencyDetailsFragmentArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * Returns a new Bundle each time, so a caller editing it does not change these arguments. The
     * copy is shallow.
     */
    public Bundle toBundle() {
        return new Bundle(arguments);
    }

    public static class Builder {
        private final Bundle arguments = new Bundle();

        public Builder setEmergencyType(String emergencyType) {
            return put("emergencyType", emergencyType);
        }

        public Builder setUrgencyType(String urgencyType) {
            return put("urgencyType", urgencyType);
        }

        public Builder setReport(String report) {
            return put("report", report);
        }

        public Builder setAddress(String address) {
            return put("address", address);
        }

        public Builder setDescription(String description) {
            return put("description", description);
        }

        public Builder setLat(String lat) {
            return put("lat", lat);
        }

        public Builder setLng(String lng) {
            return put("lng", lng);
        }

        public Builder setIdSocket(String idSocket) {
            return put("idSocket", idSocket);
        }

        public Builder setOrigin(String origin) {
            return put("origin", origin);
        }

        public Builder setApikey(String apikey) {
            return put("apikey", apikey);
        }

        public Builder setIdsesion(String idsesion) {
            return put("idsesion", idsesion);
        }

        /**
         * The only int argument; it is stored with putInt, so the reader must use getInt.
         */
        public Builder setIdnotificacion(int idnotificacion) {
            arguments.putInt("idnotificacion", idnotificacion);
            return this;
        }

        public Builder setToken(String token) {
            return put("token", token);
        }

        /**
         * Every string setter goes through here and returns the builder for chaining.
         */
        private Builder put(String name, String value) {
            arguments.putString(name, value);
            return this;
        }

        /**
         * Copies the bundle so later builder calls do not change an object that has already been
         * built.
         */
        public EmergencyDetailsFragmentArgs build() {
            return new EmergencyDetailsFragmentArgs(new Bundle(arguments));
        }
    }
}
