/*
 * Device activation result; only the failure flag is exposed, and the message is never read.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class ActivateOrDeactivateDeviceResponse {
    private boolean failure;
    private String message;

    public boolean getFailure() {
        return failure;
    }
}
