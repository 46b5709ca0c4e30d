/*
 * Stand-in for the maker's BLE proximity manager (a device's radio, not served). It keeps its
 * configuration, spaces and listeners, binds at once and scans nothing by itself: whoever plays the
 * radio takes the manager the program made last from instance() and calls its listeners.
 */
package com.kontakt.sdk.android.ble.manager;

import android.content.Context;

import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.ble.manager.listeners.SecureProfileListener;
import com.kontakt.sdk.android.cloud.KontaktCloud;

public class ProximityManagerImpl implements ProximityManager {

    private static ProximityManagerImpl instance;

    private final ScanConfiguration configuration = new ScanConfiguration();
    private final ScanSpaces spaces = new ScanSpaces();
    private IBeaconListener iBeaconListener;
    private EddystoneListener eddystoneListener;
    private SecureProfileListener secureProfileListener;
    private boolean scanning;

    /**
     * Both arguments are ignored in this stub, and each new manager replaces the one that
     * instance() returns; the SDK's own manager uses the context to bind to its scan service.
     */
    ProximityManagerImpl(Context context, KontaktCloud kontaktCloud) {
        instance = this;
    }

    public static ProximityManagerImpl instance() {
        return instance;
    }

    @Override
    public ScanConfiguration configuration() {
        return configuration;
    }

    @Override
    public ScanSpaces spaces() {
        return spaces;
    }

    @Override
    public void connect(OnServiceReadyListener listener) {
        listener.onServiceReady();
    }

    @Override
    public void startScanning() {
        scanning = true;
    }

    @Override
    public void disconnect() {
        // In this stub, disconnect only clears the scanning flag and keeps the listeners; the
        // SDK's own disconnect also stops the scan and unbinds from its service.
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    @Override
    public void setIBeaconListener(IBeaconListener listener) {
        iBeaconListener = listener;
    }

    @Override
    public void setEddystoneListener(EddystoneListener listener) {
        eddystoneListener = listener;
    }

    @Override
    public void setSecureProfileListener(SecureProfileListener listener) {
        secureProfileListener = listener;
    }

    public IBeaconListener getIBeaconListener() {
        return iBeaconListener;
    }

    public EddystoneListener getEddystoneListener() {
        return eddystoneListener;
    }

    public SecureProfileListener getSecureProfileListener() {
        return secureProfileListener;
    }
}
