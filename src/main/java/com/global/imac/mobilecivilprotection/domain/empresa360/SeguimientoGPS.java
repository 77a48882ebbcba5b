/*
 * Location report for a user and an employee. It carries coordinates, a panic value, device system
 * details and a flag for whether the report was made offline.
 */
package com.global.imac.mobilecivilprotection.domain.empresa360;

public class SeguimientoGPS {
    private String userId;
    private String employeeId;
    private String date;
    private String hour;
    private String lat;
    private String lng;
    private String panic;
    private String so;
    private String buildType;
    private String soVersion;
    private boolean offline;

    /**
     * Ten of the eleven arguments are strings, so the compiler cannot catch two of them being
     * swapped; callers must follow this exact order.
     */
    public SeguimientoGPS(String userId, String employeeId, String date, String hour, String lat, String lng,
                          String panic, String so, String buildType, String soVersion, boolean offline) {
        this.userId = userId;
        this.employeeId = employeeId;
        this.date = date;
        this.hour = hour;
        this.lat = lat;
        this.lng = lng;
        this.panic = panic;
        this.so = so;
        this.buildType = buildType;
        this.soVersion = soVersion;
        this.offline = offline;
    }
}
