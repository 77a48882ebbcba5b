/*
 * Module registration result; only whether it succeeded is exposed.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class RegisterModuleResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }
}
