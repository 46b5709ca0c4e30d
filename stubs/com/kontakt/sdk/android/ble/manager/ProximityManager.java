/* Stand-in for the maker's BLE proximity manager interface (a device's radio, not served). */
package com.kontakt.sdk.android.ble.manager;

import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.ble.manager.listeners.SecureProfileListener;

public interface ProximityManager {

    ScanConfiguration configuration();

    ScanSpaces spaces();

    void connect(OnServiceReadyListener listener);

    void startScanning();

    void disconnect();

    void setIBeaconListener(IBeaconListener listener);

    void setEddystoneListener(EddystoneListener listener);

    void setSecureProfileListener(SecureProfileListener listener);
}
