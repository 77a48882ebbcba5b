/*
 * Request body naming the user whose credentials are requested.
 */
package com.global.imac.mobilecivilprotection.data.models.communication;

public class CredentialsRequest {
    private String userId;

    public CredentialsRequest(String userId) {
        this.userId = userId;
    }
}
