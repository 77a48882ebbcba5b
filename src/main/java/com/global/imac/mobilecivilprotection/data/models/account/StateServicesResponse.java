/*
 * List of states, each with a name and a URL. Only the URL can be read, for calls that take a full
 * address.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import java.util.List;

public class StateServicesResponse {
    private List<State> states;

    public List<State> getStates() {
        return states;
    }

    public static class State {
        private String name;
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
