/*
 * No-op implementation of RegionListener, so subclasses can override only the callbacks they need.
 */
package com.kontakt.proximity.listener;

import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import java.util.List;

public class RegionListenerAdapter implements RegionListener {

    @Override
    public void onEntered(IBeaconRegion region, List<IBeaconDevice> iBeacons) {

    }

    @Override
    public void onAbandoned(IBeaconRegion region) {

    }
}
