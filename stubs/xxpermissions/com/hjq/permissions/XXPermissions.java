package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served by any registry).
 * A request checks which of the permissions the app holds: when all are granted the callback's
 * onGranted gets all = true; otherwise the granted ones (if any) go to onGranted with
 * all = false and the rest to onDenied. No system dialog is shown.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireContext());
    }

    /** Same as {@link #with(Fragment)}. */
    public static XXPermissions l(Fragment fragment) {
        return with(fragment);
    }

    public XXPermissions permission(String... names) {
        Collections.addAll(permissions, names);
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return this;
    }

    public XXPermissions c(String... names) {
        return permission(names);
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            boolean held = ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
            (held ? granted : denied).add(name);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        // never is always false here, whereas the library passes true for permissions the user
        // refused for good, so a caller's branch for that case never runs with this stub.
        callback.onDenied(denied, false);
    }

    public void e(OnPermissionCallback callback) {
        request(callback);
    }

    /** Opens the system settings page of this app, where the user can grant the permissions. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions argument is ignored, and the page is always the app's details settings,
        // whereas the library chooses the page from the listed permissions.
        Intent intent = settingsIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        fragment.startActivity(settingsIntent(fragment.requireContext()));
    }

    public static void i(Fragment fragment, List<String> permissions) {
        startPermissionActivity(fragment, permissions);
    }

    private static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
