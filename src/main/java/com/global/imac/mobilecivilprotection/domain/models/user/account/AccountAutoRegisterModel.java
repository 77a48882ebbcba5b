/*
 * Immutable email and password pair. LoginViewModel passes it as the payload of a successful
 * auto-registration.
 */
package com.global.imac.mobilecivilprotection.domain.models.user.account;

public class AccountAutoRegisterModel {
    private final String email;
    private final String password;

    public AccountAutoRegisterModel(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
