/*
 * Drives region and namespace monitoring by starting a monitor window and feeding beacon events
 * into the radio's listeners, logging each listener callback as a string in events. The tests
 * cover three things. First, entry with the count of matching beacons. Second, abandonment when
 * the last beacon is lost or the entry expires across windows. Third, what a window does: it scans
 * the stored regions, stores what it saw and schedules the next window. The configuration is set
 * before iBeacon(...) or eddystone(...) so that it applies to that monitoring.
 */
package com.kontakt.proximity;

import com.kontakt.proximity.listener.NamespaceListener;
import com.kontakt.proximity.listener.RegionListener;
import com.kontakt.proximity.service.MonitorService;
import com.kontakt.sdk.android.ble.device.BeaconDevice;
import com.kontakt.sdk.android.ble.device.EddystoneDevice;
import com.kontakt.sdk.android.ble.device.EddystoneNamespace;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static com.kontakt.proximity.Host.PROXIMITY;
import static com.kontakt.proximity.Host.REGION;
import static com.kontakt.proximity.Host.app;
import static com.kontakt.proximity.Host.iBeacon;
import static com.kontakt.proximity.Host.radio;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Stored entries are stamped with System.currentTimeMillis(): instrumenting the project's classes
 * puts them on Robolectric's clock, which the looper idling moves on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kontakt.proximity")
public class MonitoringTest {

    private static final List<Device> NO_DEVICES = Collections.emptyList();

    /**
     * JUnit builds a new instance for each test method, so each test starts with an empty log.
     */
    private final List<String> events = new ArrayList<>();

    private final RegionListener regionListener = new RegionListener() {
        @Override
        public void onEntered(IBeaconRegion region, List<IBeaconDevice> iBeacons) {
            // Logs the proximity UUID and the number of beacons given on entry, so assertions
            // check both.
            events.add("entered " + region.getProximity() + " " + iBeacons.size());
        }

        @Override
        public void onAbandoned(IBeaconRegion region) {
            events.add("abandoned " + region.getProximity());
        }
    };

    @Test
    public void regionIsEnteredWithItsBeaconsAndAbandonedWhenItsLastBeaconIsLost() {
        Host.sdk(NO_DEVICES).iBeacon(REGION, regionListener);
        Host.startMonitorWindow();
        IBeaconListener radio = radio().getIBeaconListener();
        BeaconDevice first = iBeacon("b1", 1, 1);
        BeaconDevice second = iBeacon("b2", 2, 1);
        // A random proximity UUID puts this beacon outside REGION, so it is not counted on entry.
        BeaconDevice elsewhere = new BeaconDevice.Builder().uniqueId("b3").proximityUUID(UUID.randomUUID()).build();

        // Three beacons arrive but only the two inside REGION count, giving "entered ... 2";
        // losing the first still leaves the second, so nothing is abandoned yet.
        radio.onIBeaconsUpdated(asList(first, second, elsewhere), REGION);
        radio.onIBeaconLost(first, REGION);
        assertEquals(asList("entered " + PROXIMITY + " 2"), events);

        // Losing the last remaining beacon abandons the region.
        radio.onIBeaconLost(second, REGION);
        assertEquals(asList("entered " + PROXIMITY + " 2", "abandoned " + PROXIMITY), events);
    }

    @Test
    public void regionIsAbandonedWhenItExpires() {
        KontaktProximitySDK sdk = Host.sdk(NO_DEVICES);
        // Expiration 5000 ms with 2000 ms windows every 5000 ms: the beacon seen in the first
        // window is never reported again.
        sdk.configuration().monitor().expirationTime(5000).cycleLength(2000).cycleInterval(5000);
        sdk.iBeacon(REGION, regionListener);

        Host.startMonitorWindow();
        radio().getIBeaconListener().onIBeaconsUpdated(asList(iBeacon("b1", 1, 1)), REGION);
        // Ends the first window at 2000 ms, then waits out the 5000 ms interval, leaving the entry
        // 7000 ms old, past its 5000 ms expiration.
        Host.idleFor(2000);
        Host.idleFor(5000);
        Host.startMonitorWindow();
        // The second window sees no beacon, and by its end the expired entry is abandoned, giving
        // exactly one entered and one abandoned event.
        Host.idleFor(2000);

        assertEquals(asList("entered " + PROXIMITY + " 1", "abandoned " + PROXIMITY), events);
    }

    @Test
    public void namespaceIsEnteredAndAbandoned() {
        // Namespace "ns1" matches the namespace of the Eddystone built below.
        EddystoneNamespace namespace = new EddystoneNamespace.Builder().identifier("hall").namespace("ns1").build();
        Host.sdk(NO_DEVICES).eddystone(namespace, new NamespaceListener() {
            @Override
            public void onEntered(IEddystoneNamespace entered, List<IEddystoneDevice> eddystones) {
                events.add("entered " + entered.getNamespace() + " " + eddystones.size());
            }

            @Override
            public void onAbandoned(IEddystoneNamespace abandoned) {
                events.add("abandoned " + abandoned.getNamespace());
            }
        });
        Host.startMonitorWindow();
        EddystoneListener radio = radio().getEddystoneListener();
        EddystoneDevice eddystone = new EddystoneDevice.Builder().uniqueId("e1").namespace("ns1").instanceId("i1").build();

        // An Eddystone update enters the namespace with one device, and losing that device
        // abandons it, as with regions.
        radio.onEddystonesUpdated(asList(eddystone), namespace);
        radio.onEddystoneLost(eddystone, namespace);

        assertEquals(asList("entered ns1 1", "abandoned ns1"), events);
    }

    @Test
    public void windowScansTheStoredRegionsStoresWhatItSawAndSchedulesTheNext() {
        KontaktProximitySDK sdk = Host.sdk(NO_DEVICES);
        sdk.configuration().monitor().expirationTime(60000).cycleLength(3000).cycleInterval(7000);
        sdk.iBeacon(REGION, regionListener);

        Host.startMonitorWindow();
        assertTrue(radio().isScanning());
        // The configured expiration time reaches the radio as its inactivity timeout.
        assertEquals(60000, radio().configuration().getActivityCheckConfiguration().getInactivityTimeout());
        // The radio scans exactly the one region stored by iBeacon(...).
        assertEquals(1, radio().spaces().getIBeaconRegions().size());
        assertEquals(PROXIMITY, radio().spaces().getIBeaconRegions().get(0).getProximity());
        radio().getIBeaconListener().onIBeaconsUpdated(asList(iBeacon("b1", 1, 1)), REGION);

        // With a 3000 ms cycle the scan is still on at 2999 ms and off at 3000 ms.
        Host.idleFor(2999);
        assertTrue(radio().isScanning());
        Host.idleFor(1);
        assertFalse(radio().isScanning());
        // When the window ends, the seen beacon's id and the region's proximity UUID are written
        // to their preferences files.
        assertTrue(app().getSharedPreferences("com.kontakt.sdk.simple.DEVICES", 0).getString("devices", "").contains("b1"));
        assertTrue(app().getSharedPreferences("com.kontakt.sdk.simple.SPACES", 0).getString("spaces", "").contains(PROXIMITY.toString()));
        // The next MonitorService alarm is due 7000 ms, the cycle interval, after the current time
        // on Robolectric's clock.
        assertEquals(ShadowSystem.currentTimeMillis() + 7000, Host.alarm(MonitorService.class).triggerAtTime);
    }
}
