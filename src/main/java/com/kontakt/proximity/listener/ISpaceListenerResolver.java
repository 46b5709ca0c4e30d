package com.kontakt.proximity.listener;

import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import java.util.List;

/**
 * Resolves the actions to take for discovered spaces (iBeacon regions and Eddystone namespaces).
 */
public interface ISpaceListenerResolver {

    /**
     * Resolves the action for iBeacons discovered within a region.
     *
     * @param triggers triggers that will be handled.
     * @param region the region the iBeacons are in.
     * @param iBeacons list of all iBeacons in the region.
     */
    void resolveRegionListenerAction(List<ProximityTrigger> triggers, IBeaconRegion region, List<IBeaconDevice> iBeacons);

    /**
     * Resolves the action for eddystones discovered within a namespace.
     *
     * @param triggers triggers that will be handled.
     * @param namespace the namespace the eddystones are in.
     * @param eddystones list of all eddystones in the namespace.
     */
    void resolveNamespaceListenerAction(List<ProximityTrigger> triggers, IEddystoneNamespace namespace, List<IEddystoneDevice> eddystones);

    /**
     * Resolves the action for a space that has expired.
     *
     * @param space space that will be checked.
     */
    void resolveListenerActionForExpiredSpace(final SpaceContext space);

    /**
     * Removes all temporary triggers.
     */
    void clearTemporaryTriggersRegister();
}
