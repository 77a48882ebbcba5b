/*
 * Writes a Claro360 row, replacing any row with the same id, through a Single that performs the
 * insert only when subscribed.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.global.imac.mobilecivilprotection.data.models.login.Claro360;

import io.reactivex.rxjava3.core.Single;

@Dao
public interface Claro360Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOne(Claro360 claro360);

    default Single<Long> insert(Claro360 claro360) {
        return Single.fromCallable(() -> insertOne(claro360));
    }
}
