package com.global.imac.mobilecivilprotection.domain.directory;

/**
 * Request carrying a user type and a service type. Both are set once in the constructor and never
 * read back here.
 */
public class DirectoryRequest {
    private String userType;
    private String serviceType;

    public DirectoryRequest(String userType, String serviceType) {
        this.userType = userType;
        this.serviceType = serviceType;
    }
}
