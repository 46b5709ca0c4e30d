/*
 * Checks which ProximityTrigger entries TriggerResolver selects for a space or device context and
 * a trigger type. A region trigger must match the type, proximity, secure proximity, major and
 * minor. A namespace trigger must match the namespace, secure namespace and instance id, and a
 * device trigger must match the tracking id. The plural forms gather the matches over each given
 * context, with results in the order of the contexts.
 */
package com.kontakt.proximity.triggers;

import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerType;
import com.kontakt.sdk.android.ble.device.BeaconRegion;
import com.kontakt.sdk.android.ble.device.EddystoneNamespace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static com.kontakt.proximity.domain.model.trigger.ProximityTriggerType.BEACON_DETECTED;
import static com.kontakt.proximity.domain.model.trigger.ProximityTriggerType.NAMESPACE_ENTERED;
import static com.kontakt.proximity.domain.model.trigger.ProximityTriggerType.REGION_ABANDONED;
import static com.kontakt.proximity.domain.model.trigger.ProximityTriggerType.REGION_ENTERED;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TriggerResolverTest {

    /**
     * Random on each run; only whether the two values are equal matters to the tests.
     */
    private static final UUID PROXIMITY = UUID.randomUUID();
    private static final UUID SECURE = UUID.randomUUID();

    private final TriggerResolver resolver = new TriggerResolver();

    @Test
    public void regionSpaceMatchesByProximitySecureProximityMajorAndMinor() {
        BeaconRegion region = region(PROXIMITY, SECURE, 1, -1);
        ProximityTrigger match = trigger(REGION_ENTERED, ProximityTriggerContext.fromRegion(region));
        // Each trigger after match differs in exactly one way: the type (REGION_ABANDONED), the
        // major (2 against 1), a null secure proximity, or the minor (0 against -1). This shows
        // that a minor of -1 is compared as a plain value here.
        List<ProximityTrigger> triggers = asList(match,
                trigger(REGION_ABANDONED, ProximityTriggerContext.fromRegion(region)),
                trigger(REGION_ENTERED, ProximityTriggerContext.fromRegion(region(PROXIMITY, SECURE, 2, -1))),
                trigger(REGION_ENTERED, ProximityTriggerContext.fromRegion(region(PROXIMITY, null, 1, -1))),
                trigger(REGION_ENTERED, ProximityTriggerContext.fromRegion(region(PROXIMITY, SECURE, 1, 0))));

        assertEquals(asList(match), resolver.resolveForSpace(SpaceContext.from(region), triggers, REGION_ENTERED));
    }

    @Test
    public void namespaceSpaceMatchesByNamespaceSecureNamespaceAndInstanceId() {
        EddystoneNamespace namespace = namespace("ns", "secure", "i1");
        ProximityTrigger match = trigger(NAMESPACE_ENTERED, ProximityTriggerContext.fromNamespace(namespace));
        // The rejected triggers differ in the instance id (i2), have a null secure namespace, or
        // use the namespace "other".
        List<ProximityTrigger> triggers = asList(match,
                trigger(NAMESPACE_ENTERED, ProximityTriggerContext.fromNamespace(namespace("ns", "secure", "i2"))),
                trigger(NAMESPACE_ENTERED, ProximityTriggerContext.fromNamespace(namespace("ns", null, "i1"))),
                trigger(NAMESPACE_ENTERED, ProximityTriggerContext.fromNamespace(namespace("other", "secure", "i1"))));

        assertEquals(asList(match), resolver.resolveForSpace(SpaceContext.from(namespace), triggers, NAMESPACE_ENTERED));
        // The namespace space with the right trigger list still yields nothing for REGION_ENTERED,
        // because the type has to match.
        assertEquals(Collections.emptyList(), resolver.resolveForSpace(SpaceContext.from(namespace), triggers, REGION_ENTERED));
    }

    @Test
    public void deviceMatchesByTrackingIdAndThePluralFormsGatherOverAll() {
        ProximityTrigger first = trigger(BEACON_DETECTED, ProximityTriggerContext.builder().trackingId("d1").build());
        ProximityTrigger second = trigger(BEACON_DETECTED, ProximityTriggerContext.builder().trackingId("d2").build());
        List<ProximityTrigger> triggers = asList(first, second,
                trigger(ProximityTriggerType.BEACON_LOST, ProximityTriggerContext.builder().trackingId("d1").build()));

        // DeviceContext(null) adds no match, and the BEACON_LOST trigger for d1 is left out by its
        // type. The order first, second follows the order of the devices.
        assertEquals(asList(first, second), resolver.resolveForDevices(
                asList(new DeviceContext("d1"), new DeviceContext("d2"), new DeviceContext(null)), triggers, BEACON_DETECTED));
        BeaconRegion one = region(PROXIMITY, null, 1, 1);
        BeaconRegion two = region(PROXIMITY, null, 2, 2);
        ProximityTrigger inOne = trigger(REGION_ENTERED, ProximityTriggerContext.fromRegion(one));
        ProximityTrigger inTwo = trigger(REGION_ENTERED, ProximityTriggerContext.fromRegion(two));
        // Each space picks up its own trigger, giving [inOne, inTwo].
        assertEquals(asList(inOne, inTwo), resolver.resolveForSpaces(
                asList(SpaceContext.from(one), SpaceContext.from(two)), asList(inOne, inTwo), REGION_ENTERED));
    }

    /**
     * Every region gets the identifier "r", so none of these tests tell regions apart by
     * identifier.
     */
    private static BeaconRegion region(UUID proximity, UUID secureProximity, int major, int minor) {
        return new BeaconRegion.Builder().identifier("r").proximity(proximity).secureProximity(secureProximity)
                .major(major).minor(minor).build();
    }

    private static EddystoneNamespace namespace(String namespace, String secureNamespace, String instanceId) {
        return new EddystoneNamespace.Builder().identifier("n").namespace(namespace).secureNamespace(secureNamespace)
                .instanceId(instanceId).build();
    }

    private static ProximityTrigger trigger(ProximityTriggerType type, ProximityTriggerContext context) {
        // The random UUID in the name keeps two triggers of the same type from sharing a name.
        return ProximityTrigger.builder().id(UUID.randomUUID()).name(type + " " + UUID.randomUUID()).type(type).context(context).build();
    }
}
