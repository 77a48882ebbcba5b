/*
 * Room DAO that stores app users and lists them, exposing both operations as Singles that run on
 * subscription.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.global.imac.mobilecivilprotection.data.models.account.AppUsers;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface AppUsersDao {
    /**
     * REPLACE means an existing id overwrites that user; the call returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOne(AppUsers appUsers);

    @Query("SELECT * FROM AppUsers")
    List<AppUsers> all();

    default Single<Long> insert(AppUsers appUsers) {
        return Single.fromCallable(() -> insertOne(appUsers));
    }

    /**
     * An empty table yields an empty list, not an error.
     */
    default Single<List<AppUsers>> getAppUsers() {
        return Single.fromCallable(this::all);
    }
}
