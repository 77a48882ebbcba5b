package com.global.imac.mobilecivilprotection.utils;

import android.Manifest;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

/**
 * Groups the permission sets the app asks for and wraps the multiple-permission request.
 */
public class Permission {
    public static final String[] PERMISSIONS_NOTIFICATIONS = {Manifest.permission.POST_NOTIFICATIONS};

    public interface OnGrantedPermissions {
        void status(boolean granted);
    }

    /**
     * Location, phone state, camera and microphone. A new array is built on each call, so callers
     * may change it freely.
     */
    public static String[] getAllPermissionMdu() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    /**
     * Must be called before the fragment is started, because registerForActivityResult rejects
     * later registration. Granted is true only when no requested permission was denied; an empty
     * result map also yields true.
     */
    public static ActivityResultLauncher<String[]> onlyRegisterForActivityResult(Fragment fragment, OnGrantedPermissions onGrantedPermissions) {
        return fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> onGrantedPermissions.status(!result.containsValue(false)));
    }
}
