/* Stand-in for the maker's iBeacon region interface (not served). */
package com.kontakt.sdk.android.common.profile;

import java.util.UUID;

public interface IBeaconRegion {

    String getIdentifier();

    UUID getProximity();

    UUID getSecureProximity();

    int getMajor();

    int getMinor();
}
