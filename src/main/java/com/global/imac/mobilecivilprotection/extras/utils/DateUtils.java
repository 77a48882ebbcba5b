package com.global.imac.mobilecivilprotection.extras.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for ids, display and logs. Each call creates a new SimpleDateFormat, because that
 * class is not safe to share across threads. Locale.US keeps ASCII digits whatever the device
 * locale.
 */
public class DateUtils {
    /**
     * Produces 14 digits with no separators: year, month, day, hour, minute and second.
     */
    public static String convertirDateDeviceId(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date);
    }

    public static String convertirDateFormatoDia(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
    }

    public static String convertirDateFormatoHora(Date date) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(date);
    }
}
