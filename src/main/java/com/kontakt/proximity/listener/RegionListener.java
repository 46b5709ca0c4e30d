package com.kontakt.proximity.listener;

import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import java.util.List;

/**
 * Receives entry and abandonment of iBeacon regions.
 */
public interface RegionListener {

    /**
     * Called when region of interested traits is detected.
     * <p>
     * @param region entered region of interested traits
     * @param iBeacons list of detected {@link IBeaconDevice} in this region
     */
    public void onEntered(IBeaconRegion region, List<IBeaconDevice> iBeacons);


    /**
     * Called when iBeacons within region is not detected any longer.
     * <p>
     * @param region abandoned region of interested traits
     */
    public void onAbandoned(IBeaconRegion region);
}
