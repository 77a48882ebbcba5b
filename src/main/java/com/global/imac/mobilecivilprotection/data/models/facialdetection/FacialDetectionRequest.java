/*
 * Body for the person lookup, built through setters for the project name, the token and the URL of
 * the face photo. Any field left unset remains null.
 */
package com.global.imac.mobilecivilprotection.data.models.facialdetection;

public class FacialDetectionRequest {
    private String projectName;
    private String token;
    private String urlPhotoFacePerson;

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrlPhotoFacePerson(String urlPhotoFacePerson) {
        this.urlPhotoFacePerson = urlPhotoFacePerson;
    }
}
