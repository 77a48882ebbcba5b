/*
 * Room entity for one stored GPS point: user, date, hour and coordinates, all kept as strings.
 */
package com.global.imac.mobilecivilprotection.domain.empresa360;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class RouteRequest {
    /**
     * The constructor leaves this at 0, which autoGenerate treats as unset, so Room assigns a new
     * key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String userId;
    public String date;
    public String hour;
    public String lat;
    public String lng;

    public RouteRequest(String userId, String date, String hour, String lat, String lng) {
        this.userId = userId;
        this.date = date;
        this.hour = hour;
        this.lat = lat;
        this.lng = lng;
    }

    public String getDate() {
        return date;
    }
}
