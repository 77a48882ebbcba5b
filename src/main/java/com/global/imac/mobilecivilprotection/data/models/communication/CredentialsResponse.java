/*
 * Session credentials from the credentials endpoint: an API key, a session id and a token, each
 * read through a getter.
 */
package com.global.imac.mobilecivilprotection.data.models.communication;

public class CredentialsResponse {
    private String apikey;
    private String idsesion;
    private String token;

    public String getApikey() {
        return apikey;
    }

    public String getIdsesion() {
        return idsesion;
    }

    public String getToken() {
        return token;
    }
}
