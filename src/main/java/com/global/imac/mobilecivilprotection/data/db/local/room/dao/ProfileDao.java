/*
 * Bulk-inserts Profile rows, replacing on id conflict, and wraps the blocking insert in a Single
 * that runs only when subscribed.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.global.imac.mobilecivilprotection.data.models.login.Profile;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface ProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<Profile> profiles);

    default Single<List<Long>> insert(List<Profile> profiles) {
        return Single.fromCallable(() -> insertAll(profiles));
    }
}
