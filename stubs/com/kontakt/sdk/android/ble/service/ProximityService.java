/* Stand-in for the maker's BLE scan service (a device's radio, not served): binds nothing, scans nothing. */
package com.kontakt.sdk.android.ble.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProximityService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
