/*
 * Checks that SpaceListenerResolver forwards region triggers to a RegionListener attached through
 * ProximityListeners, with each callback recorded as a string in events. Repeating an entry with
 * the same triggers adds no event until clearTemporaryTriggersRegister() runs. An expired space is
 * reported to the listener as an abandoned region.
 */
package com.kontakt.proximity.listener;

import com.kontakt.proximity.Host;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerType;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SpaceListenerResolverTest {

    /**
     * Filled in callback order, so the final assertion also checks the sequence of events.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void eachTriggerIdFiresOnceUntilTheRegisterIsCleared() {
        ProximityListeners listeners = new ProximityListeners();
        listeners.attach(new RegionListener() {
            @Override
            public void onEntered(IBeaconRegion region, List<IBeaconDevice> iBeacons) {
                events.add("entered " + region.getIdentifier());
            }

            @Override
            public void onAbandoned(IBeaconRegion region) {
                events.add("abandoned " + region.getIdentifier() + " " + region.getProximity());
            }
        });
        SpaceListenerResolver resolver = new SpaceListenerResolver(listeners);
        List<ProximityTrigger> entered = asList(trigger(ProximityTriggerType.REGION_ENTERED));
        List<IBeaconDevice> iBeacons = Collections.<IBeaconDevice>singletonList(Host.iBeacon("b1", 1, 1));

        resolver.resolveRegionListenerAction(entered, Host.REGION, iBeacons);
        // This is the same trigger list again, so no second "entered" event is expected.
        resolver.resolveRegionListenerAction(entered, Host.REGION, iBeacons);
        // This call uses a new trigger id and passes no beacons, and it still fires onAbandoned.
        resolver.resolveRegionListenerAction(asList(trigger(ProximityTriggerType.REGION_ABANDONED)), Host.REGION, null);
        resolver.clearTemporaryTriggersRegister();
        // After the register is cleared, the same entered trigger fires a second time.
        resolver.resolveRegionListenerAction(entered, Host.REGION, iBeacons);
        // The expected event names the region "Region" rather than "office", which is the
        // identifier Host.REGION gives. The region rebuilt from the SpaceContext keeps
        // Host.PROXIMITY but not the original identifier.
        resolver.resolveListenerActionForExpiredSpace(SpaceContext.from(Host.REGION));

        assertEquals(asList("entered office", "abandoned office " + Host.PROXIMITY, "entered office",
                "abandoned Region " + Host.PROXIMITY), events);
    }

    /**
     * Builds a trigger with a fresh random id whose context comes from Host.REGION, so it targets
     * the same region as the resolver calls.
     */
    private static ProximityTrigger trigger(ProximityTriggerType type) {
        return ProximityTrigger.builder().id(UUID.randomUUID()).name(type.name()).type(type)
                .context(ProximityTriggerContext.fromRegion(Host.REGION)).build();
    }
}
