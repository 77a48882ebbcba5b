/*
 * Room entity storing one profile's name and email in a table row, keyed by a non-null string id.
 */
package com.global.imac.mobilecivilprotection.data.models.login;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Profile {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String name;
    public String email;
}
