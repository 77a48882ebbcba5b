/*
 * Body acknowledging an emergency call; it combines socket and connection ids with session
 * credentials, the origin, the user id and the call id.
 */
package com.global.imac.mobilecivilprotection.data.models.communication;

public class EmergencyCallRequest {
    private String idSocket;
    private String apikey;
    private String sessionId;
    private String token;
    private String origin;
    private String userId;
    private String connectionId;
    private String id;

    /**
     * Eight String parameters in a fixed order, so swapped arguments compile silently. For
     * example, apikey is second and token is fourth.
     */
    public EmergencyCallRequest(String idSocket, String apikey, String sessionId, String token,
                                String origin, String userId, String connectionId, String id) {
        this.idSocket = idSocket;
        this.apikey = apikey;
        this.sessionId = sessionId;
        this.token = token;
        this.origin = origin;
        this.userId = userId;
        this.connectionId = connectionId;
        this.id = id;
    }
}
