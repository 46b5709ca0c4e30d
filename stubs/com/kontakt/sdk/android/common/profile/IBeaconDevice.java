/* Stand-in for the maker's iBeacon device interface (not served). */
package com.kontakt.sdk.android.common.profile;

import java.util.UUID;

public interface IBeaconDevice extends RemoteBluetoothDevice {

    UUID getProximityUUID();

    int getMajor();

    int getMinor();
}
