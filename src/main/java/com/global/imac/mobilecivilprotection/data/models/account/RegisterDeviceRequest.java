/*
 * Device registration body tying an id360 to a device id and a push token. All three are Strings,
 * so the compiler does not check their order.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class RegisterDeviceRequest {
    private String id360;
    private String deviceId;
    private String firebaseToken;

    public RegisterDeviceRequest(String id360, String deviceId, String firebaseToken) {
        this.id360 = id360;
        this.deviceId = deviceId;
        this.firebaseToken = firebaseToken;
    }
}
