package com.global.imac.mobilecivilprotection.utils;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogUtil {
    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
