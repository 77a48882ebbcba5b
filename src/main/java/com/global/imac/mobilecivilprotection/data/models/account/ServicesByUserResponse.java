/*
 * Holds the list of service names returned for a state.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import java.util.List;

public class ServicesByUserResponse {
    private List<String> services;

    public List<String> getServices() {
        return services;
    }
}
