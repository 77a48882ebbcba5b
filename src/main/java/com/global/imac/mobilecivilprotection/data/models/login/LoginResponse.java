/*
 * Login reply bundling success and error flags, a message and the account record. It also carries
 * lists of App360 entries, profiles, health conditions and monitoring entries, whose element types
 * are the Room entities with the matching DAOs. Only the status fields have setters; the record
 * and lists are read-only here.
 */
package com.global.imac.mobilecivilprotection.data.models.login;

import com.global.imac.mobilecivilprotection.data.models.account.App360;
import com.global.imac.mobilecivilprotection.data.models.account.Monitoreo;

import java.util.List;

public class LoginResponse {
    /**
     * success and error are independent flags, and nothing in this class keeps them consistent.
     */
    private boolean success;
    private boolean error;
    private String message;
    private Claro360 claro360;
    private List<App360> app360;
    private List<Profile> profile;
    private List<HealthCondition> healthCondition;
    private List<Monitoreo> monitoreoModuleRequests;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Claro360 getClaro360() {
        return claro360;
    }

    public List<App360> getApp360() {
        return app360;
    }

    public List<Profile> getProfile() {
        return profile;
    }

    public List<HealthCondition> getHealthCondition() {
        return healthCondition;
    }

    public List<Monitoreo> getMonitoreoModuleRequests() {
        return monitoreoModuleRequests;
    }

    /**
     * Prints only success and message, leaving the account record and the lists out of log output.
     */
    @Override
    public String toString() {
        return "LoginResponse{success=" + success + ", message='" + message + "'}";
    }
}
