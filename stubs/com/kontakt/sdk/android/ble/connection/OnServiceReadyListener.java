/* Stand-in for the maker's scan service binding callback (not served). */
package com.kontakt.sdk.android.ble.connection;

public interface OnServiceReadyListener {

    void onServiceReady();
}
