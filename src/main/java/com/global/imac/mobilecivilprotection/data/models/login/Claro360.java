/*
 * Room entity for the account record in the login response, keyed by an id that defaults to empty
 * so the non-null key always holds.
 */
package com.global.imac.mobilecivilprotection.data.models.login;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Claro360 {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String name;
    public String email;

    public String getId() {
        return id;
    }
}
