package com.global.imac.mobilecivilprotection.extras.utils;

/**
 * String helper for blank checks.
 */
public class StringsUtils {
    /**
     * Returns true for null, "" and whitespace-only text such as "  ".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
