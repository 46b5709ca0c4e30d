/* Stand-in for the maker's remote device interface (not served); the unique id may be null. */
package com.kontakt.sdk.android.common.profile;

public interface RemoteBluetoothDevice {

    String getUniqueId();
}
