/*
 * Room entity keyed by idUsuario. The key defaults to an empty string so the non-null key holds
 * even before it is set. The other fields are plain nullable strings.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class App360 {
    @PrimaryKey
    @NonNull
    public String idUsuario = "";
    public String id360;
    public String firebasekey;
    /**
     * The active state is stored as text, not as a boolean.
     */
    public String activo;
    public String module;

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setId360(String id360) {
        this.id360 = id360;
    }

    public void setFirebasekey(String firebasekey) {
        this.firebasekey = firebasekey;
    }

    public void setActivo(String activo) {
        this.activo = activo;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
