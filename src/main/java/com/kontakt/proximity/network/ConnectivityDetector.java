/*
 * Static helper that asks the platform whether any network is currently active and connected.
 */
package com.kontakt.proximity.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityDetector {

    private ConnectivityDetector() {
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which yields false.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
