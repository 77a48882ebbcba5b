package com.global.imac.mobilecivilprotection.extras.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a dialog with one button that only closes it. The context must be able to host a window,
 * such as an Activity.
 */
public class AlertUtils {
    public static void showAlertDialog(Context context, String title, String message, String button) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
    }
}
