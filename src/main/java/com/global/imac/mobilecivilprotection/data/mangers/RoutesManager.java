/*
 * Records each new location as a timestamped RouteRequest row, then hands the whole queued list to
 * the callback once it holds ROUTES_BY_BATCH entries, and null before that. The DAO calls run
 * synchronously on the caller's thread. Nothing here clears the queue, so until
 * deleteAllRoutesOfLocalDb is subscribed every later location reports the full, growing list.
 */
package com.global.imac.mobilecivilprotection.data.mangers;

import android.location.Location;

import com.global.imac.mobilecivilprotection.data.db.local.room.dao.RoutesDao;
import com.global.imac.mobilecivilprotection.domain.empresa360.RouteRequest;
import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.extras.utils.DateUtils;

import io.reactivex.rxjava3.core.Single;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RoutesManager {
    /**
     * With 5, the fifth stored point produces the first non-null report.
     */
    public static final int ROUTES_BY_BATCH = 5;

    private final RoutesDao routesDao;

    @Inject
    public RoutesManager(RoutesDao routesDao) {
        this.routesDao = routesDao;
    }

    public void newLocationReceived(Location location, String userId, OnFinishOperation.Response<List<RouteRequest>> response) {
        // One Date feeds both the day string and the time string, so they describe the same
        // instant.
        Date now = new Date();
        routesDao.insert(new RouteRequest(userId, DateUtils.convertirDateFormatoDia(now), DateUtils.convertirDateFormatoHora(now),
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
        // Reads back the whole table, including the point just inserted, to decide whether a batch
        // is ready.
        List<RouteRequest> routes = routesDao.getAll();
        response.finish(routes.size() >= ROUTES_BY_BATCH ? routes : null);
    }

    public Single<Integer> deleteAllRoutesOfLocalDb() {
        return Single.fromCallable(routesDao::deleteAll);
    }
}
