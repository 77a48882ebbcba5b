package com.global.imac.mobilecivilprotection.extras.utils;

import java.util.Collection;
import java.util.List;

import timber.log.Timber;

/**
 * Small list helpers for checking emptiness and logging.
 */
public class ListUtils {
    /**
     * Null-safe: both null and an empty collection return true.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void printInLog(String tag, String message, List<?> items) {
        // Logs at debug level, printing the message followed by the list's toString. Nothing
        // appears unless a Timber tree is planted, and AppMUE plants one only in debug builds.
        Timber.tag(tag).d("%s %s", message, items);
    }
}
