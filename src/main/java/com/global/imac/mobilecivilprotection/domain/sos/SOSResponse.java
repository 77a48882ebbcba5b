package com.global.imac.mobilecivilprotection.domain.sos;

/**
 * Holds the service's success indicator as text, not as a boolean.
 */
public class SOSResponse {
    private String success;

    public String getSuccess() {
        return success;
    }
}
