package com.global.imac.mobilecivilprotection.utils;

import android.content.Context;

import com.global.imac.mobilecivilprotection.extras.utils.AlertUtils;

/**
 * Shows a message with no title and a single button labeled with the platform's localized OK
 * string.
 */
public class AlertDialogUtil {
    public static void showAlertDialog(Context context, String message) {
        AlertUtils.showAlertDialog(context, null, message, context.getString(android.R.string.ok));
    }
}
