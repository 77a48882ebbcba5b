/*
 * Request body carrying an account id, a device id and the desired active flag, all fixed in the
 * constructor.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class ActivateOrDeactivateDeviceRequest {
    private String id360;
    private String deviceId;
    private boolean active;

    public ActivateOrDeactivateDeviceRequest(String id360, String deviceId, boolean active) {
        this.id360 = id360;
        this.deviceId = deviceId;
        this.active = active;
    }
}
