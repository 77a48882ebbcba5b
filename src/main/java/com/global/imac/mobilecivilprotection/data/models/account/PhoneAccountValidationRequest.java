/*
 * Request body carrying the one phone number to validate.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class PhoneAccountValidationRequest {
    private String phone;

    public PhoneAccountValidationRequest(String phone) {
        this.phone = phone;
    }
}
