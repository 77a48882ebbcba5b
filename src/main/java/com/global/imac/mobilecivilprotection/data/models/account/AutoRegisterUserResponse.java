/*
 * Holds the email and password returned by self-registration and converts them into an
 * AccountAutoRegisterModel in that order.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import com.global.imac.mobilecivilprotection.domain.models.user.account.AccountAutoRegisterModel;

public class AutoRegisterUserResponse {
    private String email;
    private String password;

    public AccountAutoRegisterModel toAccountAutoRegisterModel() {
        return new AccountAutoRegisterModel(email, password);
    }
}
