/*
 * Account registration body with name, email, phone and password, all fixed at construction. The
 * four String arguments must be passed in that order.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class RegisterAccountRequest {
    private String name;
    private String email;
    private String phone;
    private String password;

    public RegisterAccountRequest(String name, String email, String phone, String password) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.password = password;
    }
}
