/*
 * Room entity for a stored app user keyed by a non-null id; the user name and password are kept as
 * plain columns.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AppUsers {
    @PrimaryKey
    @NonNull
    public String id;
    public String user;
    public String password;

    /**
     * The id is the primary key and must not be null.
     */
    public AppUsers(@NonNull String id, String user, String password) {
        this.id = id;
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }
}
