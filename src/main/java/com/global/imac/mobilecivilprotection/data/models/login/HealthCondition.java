/*
 * Room entity for a health condition and its description, keyed by a non-null id that defaults to
 * empty.
 */
package com.global.imac.mobilecivilprotection.data.models.login;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class HealthCondition {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String condition;
    public String description;
}
