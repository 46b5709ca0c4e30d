/* Stand-in for the maker's Eddystone device interface (not served). */
package com.kontakt.sdk.android.common.profile;

public interface IEddystoneDevice extends RemoteBluetoothDevice {

    String getNamespace();

    String getInstanceId();
}
