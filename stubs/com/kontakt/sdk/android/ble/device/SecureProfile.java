/* Stand-in for a secure profile as the maker's BLE scanner reports it (not served). */
package com.kontakt.sdk.android.ble.device;

import com.kontakt.sdk.android.common.profile.ISecureProfile;

public class SecureProfile implements ISecureProfile {

    private final String uniqueId;

    public SecureProfile(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }
}
