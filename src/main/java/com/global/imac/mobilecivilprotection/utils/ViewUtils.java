package com.global.imac.mobilecivilprotection.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class ViewUtils {
    public static void changeVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int getDpValuesFromDisplayMetrics(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
