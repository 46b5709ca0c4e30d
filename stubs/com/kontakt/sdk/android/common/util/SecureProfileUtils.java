/* Stand-in for the maker's secure profile conversions (not served). */
package com.kontakt.sdk.android.common.util;

import com.kontakt.sdk.android.common.profile.ISecureProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public final class SecureProfileUtils {

    private SecureProfileUtils() {
    }

    public static RemoteBluetoothDevice asRemoteBluetoothDevice(ISecureProfile profile) {
        final String uniqueId = profile.getUniqueId();
        return new RemoteBluetoothDevice() {
            @Override
            public String getUniqueId() {
                return uniqueId;
            }
        };
    }

    public static List<RemoteBluetoothDevice> asRemoteBluetoothDevices(List<ISecureProfile> profiles) {
        List<RemoteBluetoothDevice> devices = new ArrayList<>();
        for (ISecureProfile profile : profiles) {
            devices.add(asRemoteBluetoothDevice(profile));
        }
        return devices;
    }
}
