/* Stand-in for the maker's permission check (not served). */
package com.kontakt.sdk.android.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;

public final class PermissionsUtils {

    private PermissionsUtils() {
    }

    /**
     * From Android M on, throws a SecurityException when none of the permissions is granted.
     */
    public static void checkAtLeastOneMarshmallowPermissionGranted(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        throw new SecurityException("None of these permissions is granted: " + Arrays.toString(permissions));
    }
}
