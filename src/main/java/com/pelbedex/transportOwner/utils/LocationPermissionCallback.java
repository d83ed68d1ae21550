/*
 * Handles the result of a location permission request: a denial sends the user to the app's
 * permission settings screen, and a grant registers listener with the shared LocationService and
 * starts it.
 */
package com.pelbedex.transportOwner.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Permission callback with the same behavior as the one in startWithPermission. context and
 * listener must be assigned before the request completes.
 */
class LocationPermissionCallback implements OnPermissionCallback {
    /**
     * Read only by onDenied, which passes it to startPermissionActivity.
     */
    Context context;
    /**
     * Read only by onGranted, which hands it to LocationService before starting.
     */
    BDAbstractLocationListener listener;

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        XXPermissions.startPermissionActivity(context, permissions);
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        // allGranted is ignored, so any granted permission starts location.
        LocationService locationService = LocationService.getInstance();
        locationService.registerListener(listener);
        locationService.start();
    }
}
