/*
 * Room database holding the cached login data, the monitoring entries and the queued route points,
 * with one DAO accessor per table. It is at schema version 1 and does not export its schema.
 * Changing any listed entity's columns requires raising the version, or Room rejects the existing
 * file when it opens it.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.global.imac.mobilecivilprotection.data.db.local.room.dao.*;
import com.global.imac.mobilecivilprotection.data.models.account.*;
import com.global.imac.mobilecivilprotection.data.models.login.*;
import com.global.imac.mobilecivilprotection.domain.empresa360.RouteRequest;

@Database(entities = {App360.class, AppUsers.class, Monitoreo.class, Claro360.class, Profile.class,
        HealthCondition.class, RouteRequest.class}, version = 1, exportSchema = false)
public abstract class MonitoreoDatabase extends RoomDatabase {
    public abstract App360Dao app360Dao();

    public abstract AppUsersDao appUsersDao();

    public abstract Claro360Dao claro360Dao();

    public abstract HealthConditionDao healthConditionDao();

    public abstract MonitoreoDao monitoreoDao();

    public abstract ProfileDao profileDao();

    public abstract RoutesDao routesDao();
}
