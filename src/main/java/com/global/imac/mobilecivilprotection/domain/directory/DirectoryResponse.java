package com.global.imac.mobilecivilprotection.domain.directory;

import java.util.List;

/**
 * Wraps the contact list; getContacts returns null if no response populated the field.
 */
public class DirectoryResponse {
    private List<DirectoryContact> contacts;

    public List<DirectoryContact> getContacts() {
        return contacts;
    }
}
