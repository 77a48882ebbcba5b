package com.global.imac.mobilecivilprotection.domain.communication;

import com.global.imac.mobilecivilprotection.data.models.communication.CredentialsResponse;

/**
 * Response holding call credentials and a message. With no setters or constructor, both fields
 * stay null unless filled by reflection, as Gson does.
 */
public class LlamadaMultiplataformaResponse {
    private CredentialsResponse credencialesResponse;
    private String mensaje;

    public CredentialsResponse getCredencialesResponse() {
        return credencialesResponse;
    }

    public String getMensaje() {
        return mensaje;
    }
}
