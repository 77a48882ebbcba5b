package com.global.imac.mobilecivilprotection.domain.sos;

/**
 * SOS alert request carrying user and session identifiers, a token, date and hour, position, a
 * connection id, an employee id and a simulation flag.
 */
public class UserSOSRequest {
    private String userId;
    private String type;
    private String apikey;
    private String idsesion;
    private String token;
    private String date;
    private String hour;
    private String connectionId;
    private String lat;
    private String lng;
    private boolean simulation;
    private String employeeId;

    /**
     * The twelve arguments are mostly strings and are stored in exactly this order. Swapping two
     * of them, such as lat and lng or apikey and token, still compiles.
     */
    public UserSOSRequest(String userId, String type, String apikey, String idsesion, String token, String date,
                          String hour, String connectionId, String lat, String lng, boolean simulation, String employeeId) {
        this.userId = userId;
        this.type = type;
        this.apikey = apikey;
        this.idsesion = idsesion;
        this.token = token;
        this.date = date;
        this.hour = hour;
        this.connectionId = connectionId;
        this.lat = lat;
        this.lng = lng;
        this.simulation = simulation;
        this.employeeId = employeeId;
    }
}
