/*
 * Bulk-saves HealthCondition rows, overwriting those whose id already exists. The insert is
 * wrapped in a Single so it runs only on subscription.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.global.imac.mobilecivilprotection.data.models.login.HealthCondition;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface HealthConditionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<HealthCondition> healthConditions);

    /**
     * Emits one row id per input item.
     */
    default Single<List<Long>> insert(List<HealthCondition> healthConditions) {
        return Single.fromCallable(() -> insertAll(healthConditions));
    }
}
