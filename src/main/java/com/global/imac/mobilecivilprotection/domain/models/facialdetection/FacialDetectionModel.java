package com.global.imac.mobilecivilprotection.domain.models.facialdetection;

/**
 * Holds a recognized person's name and the URL of their face photo.
 */
public class FacialDetectionModel {
    private String name;
    private String urlPhotoFacePerson;

    public String getName() {
        return name;
    }

    /**
     * Formats as name followed by the URL in parentheses: "A" and "u" give "A (u)", and null
     * fields print as "null".
     */
    @Override
    public String toString() {
        return name + " (" + urlPhotoFacePerson + ")";
    }
}
