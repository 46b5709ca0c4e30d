/*
 * Turns proximity triggers into calls on the region and namespace listeners held by
 * ProximityListeners, firing each trigger id at most once until the register is cleared. The two
 * resolve methods share the alreadyOccurredTriggers map: each new trigger is checked against it,
 * dispatched by type, then recorded. resolveListenerActionForExpiredSpace works outside that map,
 * rebuilding a region or namespace from a SpaceContext and reporting it abandoned.
 * clearTemporaryTriggersRegister empties the map so the same ids can fire again.
 */
package com.kontakt.proximity.listener;

import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerType;
import com.kontakt.sdk.android.ble.device.BeaconRegion;
import com.kontakt.sdk.android.ble.device.EddystoneNamespace;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SpaceListenerResolver implements ISpaceListenerResolver {

    private final ProximityListeners proximityListeners;
    /**
     * Keyed by trigger id, it lasts across resolve calls and is emptied only by
     * clearTemporaryTriggersRegister, which is what stops repeated scan results from firing a
     * listener twice.
     */
    private final Map<UUID, ProximityTrigger> alreadyOccurredTriggers = new HashMap<>();

    public SpaceListenerResolver(final ProximityListeners proximityListeners) {
        this.proximityListeners = proximityListeners;
    }

    @Override
    public void resolveRegionListenerAction(final List<ProximityTrigger> triggers,
                                            final IBeaconRegion region,
                                            final List<IBeaconDevice> iBeacons) {
        // Only the trigger list is checked; region and iBeacons are passed to the listener as
        // given.
        SDKPreconditions.checkNotNull(triggers, "Triggers cannot be null");
        for (final ProximityTrigger trigger : triggers) {
            // Example: triggers [A REGION_ENTERED, A again, B REGION_ABANDONED] call onEntered
            // once and onAbandoned once, and a later call containing A fires nothing until the
            // register is cleared.
            if (!alreadyOccurred(trigger)) {
                if (trigger.getType() == ProximityTriggerType.REGION_ENTERED) {
                    proximityListeners.region().onEntered(region, iBeacons);
                }
                if (trigger.getType() == ProximityTriggerType.REGION_ABANDONED) {
                    proximityListeners.region().onAbandoned(region);
                }
                // Every new trigger is recorded, including types that match neither branch, so
                // such a trigger is also marked as occurred.
                alreadyOccurredTriggers.put(trigger.getId(), trigger);
            }
        }
    }

    @Override
    public void resolveNamespaceListenerAction(final List<ProximityTrigger> triggers,
                                               final IEddystoneNamespace namespace,
                                               final List<IEddystoneDevice> eddystones) {
        SDKPreconditions.checkNotNull(triggers, "Triggers cannot be null");
        for (final ProximityTrigger trigger : triggers) {
            if (!alreadyOccurred(trigger)) {
                if (trigger.getType() == ProximityTriggerType.NAMESPACE_ENTERED) {
                    proximityListeners.namespace().onEntered(namespace, eddystones);
                }
                if (trigger.getType() == ProximityTriggerType.NAMESPACE_ABANDONED) {
                    proximityListeners.namespace().onAbandoned(namespace);
                }
                alreadyOccurredTriggers.put(trigger.getId(), trigger);
            }
        }
    }

    /**
     * Reports abandonment without reading or updating the register, so it fires on every call; a
     * space that is neither region nor namespace produces no callback.
     */
    @Override
    public void resolveListenerActionForExpiredSpace(final SpaceContext space) {
        SDKPreconditions.checkNotNull(space, "Space cannot be null");
        if (space.isRegion()) {
            // The rebuilt region has a fixed identifier plus the space's proximity, secure
            // proximity, major and minor.
            final IBeaconRegion region = new BeaconRegion.Builder()
                    .identifier("Region")
                    .proximity(space.proximity())
                    .secureProximity(space.secureProximity())
                    .major(space.major())
                    .minor(space.minor())
                    .build();
            proximityListeners.region().onAbandoned(region);
        } else if (space.isNamespace()) {
            final IEddystoneNamespace namespace = new EddystoneNamespace.Builder()
                    .identifier("Namespace")
                    .namespace(space.namespace())
                    .secureNamespace(space.secureNamespace())
                    .instanceId(space.instanceId())
                    .build();
            proximityListeners.namespace().onAbandoned(namespace);
        }
    }

    @Override
    public void clearTemporaryTriggersRegister() {
        alreadyOccurredTriggers.clear();
    }

    private boolean alreadyOccurred(final ProximityTrigger trigger) {
        // Stored values are never null, since put only receives triggers already dereferenced by
        // getType, so a non-null lookup means the id was seen.
        return alreadyOccurredTriggers.get(trigger.getId()) != null;
    }
}
