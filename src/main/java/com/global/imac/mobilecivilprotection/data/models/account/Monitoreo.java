/*
 * Room entity for a monitoring entry keyed by userId, holding an endpoint URL plus the user and
 * service types. It offers only getters; its fields are filled by Room or by the login response.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Monitoreo {
    @PrimaryKey
    @NonNull
    public String userId = "";
    public String url;
    public String userType;
    public String serviceType;

    public String getUserId() {
        return userId;
    }

    public String getUrl() {
        return url;
    }

    public String getUserType() {
        return userType;
    }

    public String getServiceType() {
        return serviceType;
    }
}
