/*
 * Checks that ProximityHelper reads back from storage the regions and namespaces registered
 * through the SDK, and matches scanned devices to them. A beacon matches a region whose proximity
 * or secure proximity equals its proximity UUID. An unset major or minor accepts any value, while
 * set ones must be equal. Eddystones match in the same way on namespace or secure namespace and on
 * instance id. The assign methods map each stored space to the devices found in it.
 */
package com.kontakt.proximity.util;

import com.kontakt.proximity.Host;
import com.kontakt.proximity.KontaktProximitySDK;
import com.kontakt.proximity.listener.NamespaceListenerAdapter;
import com.kontakt.proximity.listener.RegionListenerAdapter;
import com.kontakt.sdk.android.ble.device.BeaconDevice;
import com.kontakt.sdk.android.ble.device.BeaconRegion;
import com.kontakt.sdk.android.ble.device.EddystoneDevice;
import com.kontakt.sdk.android.ble.device.EddystoneNamespace;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProximityHelperTest {

    /**
     * The proximity of region "a", which sets no major or minor.
     */
    private static final UUID ANY_MAJOR = UUID.randomUUID();
    private static final UUID PROXIMITY = UUID.randomUUID();
    private static final UUID SECURE = UUID.randomUUID();

    @Test
    public void iBeaconBelongsByProximityOrSecureProximityWithUnsetMajorAndMinorMatchingAny() {
        KontaktProximitySDK sdk = Host.sdk(Collections.<Device>emptyList());
        sdk.iBeacon(asList((IBeaconRegion) new BeaconRegion.Builder().identifier("a").proximity(ANY_MAJOR).build(),
                new BeaconRegion.Builder().identifier("b").proximity(PROXIMITY).secureProximity(SECURE).major(5).minor(7).build()),
                new RegionListenerAdapter());
        // Built after sdk.iBeacon has stored the regions, which the helper then reads from
        // storage.
        ProximityHelper helper = new ProximityHelper();

        List<IBeaconRegion> regions = helper.extractRegionsFromStorage();
        assertEquals(2, regions.size());
        // A second read returns an equal list.
        assertEquals(regions, helper.extractRegionsFromStorage());
        IBeaconRegion anyMajor = regionOf(regions, ANY_MAJOR);
        IBeaconRegion exact = regionOf(regions, PROXIMITY);
        // The beacon's major 9 and minor 3 are accepted because region "a" leaves both unset.
        assertEquals(asList(anyMajor), helper.getRegionsForIBeacon(iBeacon(ANY_MAJOR, 9, 3)));
        assertEquals(asList(exact), helper.getRegionsForIBeacon(iBeacon(PROXIMITY, 5, 7)));
        // The beacon advertises SECURE as its proximity UUID and is matched through region "b"'s
        // secure proximity.
        assertEquals(asList(exact), helper.getRegionsForIBeacon(iBeacon(SECURE, 5, 7)));
        assertTrue(helper.getRegionsForIBeacon(iBeacon(PROXIMITY, 5, 8)).isEmpty());
        // A minor of 8 instead of 7, or a major of 4 instead of 5, is rejected by region "b".
        assertTrue(helper.getRegionsForIBeacon(iBeacon(PROXIMITY, 4, 7)).isEmpty());

        Map<IBeaconRegion, List<IBeaconDevice>> assigned = helper.assignIBeaconsToRegions(
                asList((IBeaconDevice) iBeacon(ANY_MAJOR, 1, 1), iBeacon(ANY_MAJOR, 2, 2)));
        assertEquals(2, assigned.get(anyMajor).size());
        // Region "b" is present in the map with an empty list rather than missing, because
        // isEmpty() on a missing entry would throw.
        assertTrue(assigned.get(exact).isEmpty());
    }

    @Test
    public void eddystoneBelongsByNamespaceOrSecureNamespaceWithAnUnsetInstanceIdMatchingAny() {
        KontaktProximitySDK sdk = Host.sdk(Collections.<Device>emptyList());
        sdk.eddystone(asList((IEddystoneNamespace) new EddystoneNamespace.Builder().identifier("a").namespace("any").build(),
                new EddystoneNamespace.Builder().identifier("b").namespace("ns").secureNamespace("secure").instanceId("i1").build()),
                new NamespaceListenerAdapter());
        ProximityHelper helper = new ProximityHelper();

        List<IEddystoneNamespace> namespaces = helper.extractNamespacesFromStorage();
        assertEquals(2, namespaces.size());
        // The namespace "any" sets no instance id, so the instance "whatever" is accepted.
        assertEquals(1, helper.getNamespacesForEddystone(eddystone("any", "whatever")).size());
        // An eddystone advertising "secure" is matched through the secure namespace, and the
        // stored namespace reports "ns".
        IEddystoneNamespace exact = helper.getNamespacesForEddystone(eddystone("secure", "i1")).get(0);
        assertEquals("ns", exact.getNamespace());
        assertEquals(asList(exact), helper.getNamespacesForEddystone(eddystone("ns", "i1")));
        assertTrue(helper.getNamespacesForEddystone(eddystone("ns", "i2")).isEmpty());
        assertEquals(1, helper.assignEddystonesToNamespaces(asList((IEddystoneDevice) eddystone("ns", "i1"))).get(exact).size());
    }

    private static IBeaconRegion regionOf(List<IBeaconRegion> regions, UUID proximity) {
        // Assumes exactly two regions: if the first one does not have the given proximity, the
        // second one is returned.
        return regions.get(0).getProximity().equals(proximity) ? regions.get(0) : regions.get(1);
    }

    /**
     * The fixed uniqueId "d" leaves proximity, major and minor as the only things that vary.
     */
    private static BeaconDevice iBeacon(UUID proximity, int major, int minor) {
        return new BeaconDevice.Builder().uniqueId("d").proximityUUID(proximity).major(major).minor(minor).build();
    }

    private static EddystoneDevice eddystone(String namespace, String instanceId) {
        return new EddystoneDevice.Builder().uniqueId("e").namespace(namespace).instanceId(instanceId).build();
    }
}
