package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' OnPermissionCallback. The project overrides each hook under its
 * full name in some files and its short name in others (b = granted, a = denied): XXPermissions
 * calls the full names, which hand on to the short ones unless overridden.
 */
public interface OnPermissionCallback {
    /** Some or all of the permissions are granted; all tells whether every requested one is. */
    default void onGranted(List<String> permissions, boolean all) {
        b(permissions, all);
    }

    default void b(List<String> permissions, boolean all) {
    }

    /** Some permissions are denied; never tells whether the user refused them for good. */
    default void onDenied(List<String> permissions, boolean never) {
        a(permissions, never);
    }

    default void a(List<String> permissions, boolean never) {
    }
}
