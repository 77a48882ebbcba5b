package com.global.imac.mobilecivilprotection.domain.user.genericPlataforma360;

/**
 * Generic platform reply with a success flag and a message; only the flag has a getter.
 */
public class GenericPlataforma360Response {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }
}
