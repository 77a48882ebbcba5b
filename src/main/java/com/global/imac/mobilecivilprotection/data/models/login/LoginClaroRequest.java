/*
 * Login request body holding a user name and password, fixed at construction and exposed through
 * getters.
 */
package com.global.imac.mobilecivilprotection.data.models.login;

public class LoginClaroRequest {
    private String user;
    private String password;

    public LoginClaroRequest(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
