/*
 * Registration result; only the new id360 is exposed, and the success flag is never read.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class RegisterAccountResponse {
    private boolean success;
    private String id360;

    public String getId360() {
        return id360;
    }
}
