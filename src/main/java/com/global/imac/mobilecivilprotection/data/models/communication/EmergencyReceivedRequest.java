/*
 * Acknowledgement body pairing an emergency id with the hour it was received, both as strings.
 */
package com.global.imac.mobilecivilprotection.data.models.communication;

public class EmergencyReceivedRequest {
    private String emergencyId;
    private String hour;

    public EmergencyReceivedRequest(String emergencyId, String hour) {
        this.emergencyId = emergencyId;
        this.hour = hour;
    }
}
