/*
 * Static helpers that collect device details for the app: a phone identifier, the OS level, a
 * manufacturer and model label, the carrier name, a composed device id, the advertising id with
 * the app name appended, and the Firebase messaging token. The methods share no state and read
 * platform services each time they are called. Only the advertising id and token lookups are
 * asynchronous. The advertising id arrives as an Rx Single that does nothing until subscribed. The
 * token is delivered through a callback.
 */
package com.global.imac.mobilecivilprotection.extras.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.global.imac.mobilecivilprotection.BuildConfig;
import com.global.imac.mobilecivilprotection.ui.feature.app.AppMUE;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.function.Consumer;

public class PhoneInfo {
    private static final String TAG = "PhoneInfo";

    /**
     * Every path that cannot produce a value returns the literal "N/A", never null, so callers can
     * store the result directly.
     */
    public static String getIMEI(Context context) {
        Log.d(TAG, "Buscando IMEI...");
        TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);

        // READ_PHONE_STATE is checked on every API level before TelephonyManager is touched, so
        // without it the method returns "N/A" at once.
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Permiso de READ_PHONE no otorgado");
            return "N/A";
        }

        // From API 29 the method returns the line number instead of the IMEI; on API 30 and above
        // it also needs READ_PHONE_NUMBERS, and a missing grant or null manager falls through to
        // "N/A".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d(TAG, "Android SDK > 10, se buscara el numero telefonico como alternativa al IMEI");

            // Android 10
            if (mTelephony != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED)) {
                String mPhoneNumber = mTelephony.getLine1Number();
                // A null, empty or whitespace-only number becomes "N/A".
                return mPhoneNumber != null && !mPhoneNumber.trim().isEmpty() ? mPhoneNumber : "N/A";
            }
        } // Android 9 ->  API level 28
        else if (mTelephony != null
                && mTelephony.getDeviceId() != null) {
            Log.d(TAG, "IMEI encontrado...");
            // Only reached below API 29; getDeviceId is called a second time here after the null
            // check.
            return mTelephony.getDeviceId();
        }
        return "N/A";
    }

    public static String getOS() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The manufacturer is dropped when the model already begins with it, ignoring case, e.g.
        // "HTC" and "HTC One" gives "HTC One", while "Google" and "Pixel 7" gives "Google Pixel
        // 7".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // getNetworkOperatorName can return an empty string, for example with no network
        // registered, and that is passed through unchanged.
        if (manager != null)
            return manager.getNetworkOperatorName();

        return "N/A";
    }

    /**
     * Only the first character is uppercased and the rest is kept as is; null or empty input gives
     * "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * deviceNumber is appended directly to the formatted current date with no separator, e.g.
     * id360 "A1" and deviceNumber "7" give "ANDROID-A1-" + date + "7".
     */
    public static String generateDeviceId(String id360, String deviceNumber) {
        return String.format("ANDROID-%1$s-%2$s", id360, DateUtils.convertirDateDeviceId(new Date()).concat(deviceNumber));
    }

    /**
     * The context comes from AppMUE.context rather than a parameter; an exception thrown by the
     * lookup inside create is delivered as the Single's error.
     */
    private static Single<String> getAdsIdGoogle() {
        return Single.create(emitter -> emitter.onSuccess(AdvertisingIdClient
                .getAdvertisingIdInfo(AppMUE.context)
                .getId()));
    }

    /**
     * subscribeOn(io) keeps the blocking advertising id lookup off the subscriber's thread; the
     * map appends APP_NAME_PROJECT to the raw id with no separator.
     */
    public static Single<String> getIdAdsWithNameApp() {
        return getAdsIdGoogle()
                .map(id -> id.concat(BuildConfig.APP_NAME_PROJECT))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The consumer receives null when the token task fails, so callers must handle a null token.
     */
    public static void getFirebaseToken(Consumer<String> finishGetToken){
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {

            if (task.isSuccessful()) {
                String token = task.getResult();
                finishGetToken.accept(token);
            } else
                finishGetToken.accept(null);

        });
    }
}
