package com.global.imac.mobilecivilprotection.domain.directory;

/**
 * Directory entry holding a user id and a name; only the id has a getter.
 */
public class DirectoryContact {
    private String idUser;
    private String name;

    public String getIdUser() {
        return idUser;
    }
}
