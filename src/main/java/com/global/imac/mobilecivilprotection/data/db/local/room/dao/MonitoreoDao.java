/*
 * Saves and reads Monitoreo rows keyed by userId; the default methods defer each blocking query
 * into a Single that runs when subscribed.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.global.imac.mobilecivilprotection.data.models.account.Monitoreo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface MonitoreoDao {
    /**
     * A repeated userId replaces the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<Monitoreo> monitoreos);

    @Query("SELECT * FROM Monitoreo")
    List<Monitoreo> all();

    default Single<List<Long>> insert(List<Monitoreo> monitoreos) {
        return Single.fromCallable(() -> insertAll(monitoreos));
    }

    /**
     * An empty table gives an empty list.
     */
    default Single<List<Monitoreo>> getAllMonitoreo() {
        return Single.fromCallable(this::all);
    }
}
