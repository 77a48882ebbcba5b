package com.global.imac.mobilecivilprotection.utils;

import android.content.Context;
import android.view.View;

/**
 * View helpers for visibility and unit conversion.
 */
public class ViewUtils {
    public static void changeVisibility(View view, boolean visible) {
        // Hidden views use GONE, so they also give up their layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int getDpValuesFromDisplayMetrics(Context context, int dp) {
        // Multiplies by screen density and rounds: 10 dp at density 2.75 is 27.5, which rounds to
        // 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
