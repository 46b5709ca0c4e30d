package com.kontakt.proximity.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks the app's manifest for the services the SDK runs.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * Throws IllegalStateException naming the first service that the manifest does not declare.
     */
    public static void checkServicesDeclared(Context context, Class<?>... services) {
        PackageManager packageManager = context.getPackageManager();
        for (Class<?> service : services) {
            try {
                // Flag 0 asks only whether the component exists. Services are checked in argument
                // order, so the first missing one is reported and the rest are not checked. An
                // empty argument list checks nothing.
                packageManager.getServiceInfo(new ComponentName(context, service), 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(service.getName() + " is not declared in AndroidManifest.xml");
            }
        }
    }
}
