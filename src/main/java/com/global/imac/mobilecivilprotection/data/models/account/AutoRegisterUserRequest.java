/*
 * Request body for self-registration, filled through setters with the project, OS version, device
 * model, push token and device id. Any field left unset stays null.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class AutoRegisterUserRequest {
    private String project;
    private String soVersion;
    private String model;
    private String firebaseToken;
    private String deviceId;

    public void setProject(String project) {
        this.project = project;
    }

    public void setSoVersion(String soVersion) {
        this.soVersion = soVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
