/*
 * Queue of recorded route points that can be appended to, read in id order and cleared; every call
 * blocks the calling thread.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.global.imac.mobilecivilprotection.domain.empresa360.RouteRequest;

import java.util.List;

@Dao
public interface RoutesDao {
    @Insert
    long insert(RouteRequest routeRequest);

    @Query("SELECT * FROM RouteRequest ORDER BY id")
    List<RouteRequest> getAll();

    @Query("DELETE FROM RouteRequest")
    int deleteAll();
}
