/*
 * Room DAO for App360 rows with blocking insert, update and first-row read methods. Each is
 * wrapped by a default method returning a Single, which runs the blocking call only when
 * subscribed, on whatever scheduler the subscriber chooses.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.global.imac.mobilecivilprotection.data.models.account.App360;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface App360Dao {
    /**
     * REPLACE makes a repeated idUsuario overwrite the existing row; the returned list holds one
     * row id per input item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<App360> app360s);

    @Update
    int updateOne(App360 app360);

    /**
     * Returns null on an empty table, and RxJava 3's fromCallable turns that null into an error in
     * getAll.
     */
    @Query("SELECT * FROM App360 LIMIT 1")
    App360 first();

    default Single<List<Long>> insert(List<App360> app360s) {
        return Single.fromCallable(() -> insertAll(app360s));
    }

    default Single<Integer> update(App360 app360) {
        return Single.fromCallable(() -> updateOne(app360));
    }

    /**
     * Despite its name, this yields only the first row.
     */
    default Single<App360> getAll() {
        return Single.fromCallable(this::first);
    }
}
