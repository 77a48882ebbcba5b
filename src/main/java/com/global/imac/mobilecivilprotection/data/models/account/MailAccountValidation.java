/*
 * Request body carrying the one email address to validate.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class MailAccountValidation {
    private String email;

    public MailAccountValidation(String email) {
        this.email = email;
    }
}
