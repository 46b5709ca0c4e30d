/*
 * Tests for the persisting stores: device and space entries expire by age, and trigger and
 * secure-device lists are either replaced or merged depending on the kind. Each test builds its
 * storages over repositories that take the Robolectric application and the shared Gson instance.
 * The device and space storages are handed the ConfigurationStorage, so the configuration is
 * stored before anything else. Time moves only through ShadowSystemClock, which works because the
 * class comment's instrumentation puts the project's own timestamps on Robolectric's clock.
 */
package com.kontakt.proximity.domain.store;

import com.google.gson.Gson;
import com.kontakt.proximity.Host;
import com.kontakt.proximity.domain.model.configuration.ApiConfiguration;
import com.kontakt.proximity.domain.model.configuration.Configuration;
import com.kontakt.proximity.domain.model.configuration.MonitorConfiguration;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerType;
import com.kontakt.proximity.domain.repository.configuration.ConfigurationRepository;
import com.kontakt.proximity.domain.repository.device.DeviceRepository;
import com.kontakt.proximity.domain.repository.device.KontaktSecureDeviceRepository;
import com.kontakt.proximity.domain.repository.space.SpaceRepository;
import com.kontakt.proximity.domain.repository.trigger.TriggerRepository;
import com.kontakt.proximity.domain.store.configuration.ConfigurationStorage;
import com.kontakt.proximity.domain.store.device.DeviceStorage;
import com.kontakt.proximity.domain.store.device.KontaktSecureDeviceStorage;
import com.kontakt.proximity.domain.store.space.SpaceStorage;
import com.kontakt.proximity.domain.store.trigger.TriggerStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import static com.kontakt.proximity.Host.app;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Entries are stamped with System.currentTimeMillis(): instrumenting the project's classes puts them
 * on Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kontakt.proximity")
public class StoresTest {

    /**
     * Handed to every repository built in this class.
     */
    private final Gson gson = new Gson();

    /**
     * The expiry boundary checked here is 1000 ms, which matches the first MonitorConfiguration
     * argument stored below. An entry counts as expired only once its age goes past that boundary,
     * and storing an entry again restarts its age.
     */
    @Test
    public void devicesAndSpacesExpireStrictlyPastTheExpirationTimeAndARefreshRestartsTheirAge() {
        // Stored first, so the configuration is already present when the device and space storages
        // built next are asked for expired entries.
        ConfigurationStorage configuration = new ConfigurationStorage(new ConfigurationRepository(app(), gson));
        configuration.store(new Configuration(new ApiConfiguration(new HashMap<String, String>(), new HashMap<String, String>(), 60000),
                new MonitorConfiguration(1000, 1, 1)));
        DeviceStorage devices = new DeviceStorage(new DeviceRepository(app(), gson), configuration);
        SpaceStorage spaces = new SpaceStorage(new SpaceRepository(app(), gson), configuration);
        DeviceContext device = new DeviceContext("d1");
        SpaceContext space = SpaceContext.from(Host.REGION);

        devices.store(asList(device));
        spaces.store(asList(space));
        // At an age of exactly 1000 ms the test expects nothing to be expired, so the boundary
        // itself is not enough.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertTrue(devices.expired().isEmpty());
        assertTrue(spaces.expired().isEmpty());
        // One more millisecond gives an age of 1001 ms, which is past 1000, and both expired()
        // calls now return the stored entry.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertEquals(asList(device), devices.expired());
        assertEquals(asList(space), spaces.expired());

        // Storing d1 again stamps it with the current clock, so it drops out of expired(). The new
        // d2 is fresh as well, and all() then reports two entries.
        devices.store(asList(device, new DeviceContext("d2")));
        spaces.store(asList(space));
        assertTrue(devices.expired().isEmpty());
        assertTrue(spaces.expired().isEmpty());
        assertEquals(2, devices.all().size());
    }

    /**
     * Checks three behaviours: each storeExecutable call replaces the executable list,
     * non-executable triggers accumulate across calls, and removeFailed empties the failed list
     * without touching the executable one. The last part checks that
     * KontaktSecureDeviceStorage.store replaces its whole list.
     */
    @Test
    public void executableTriggersAreReplacedWhileNonExecutableAndFailedOnesAreMerged() {
        TriggerStorage triggers = new TriggerStorage(new TriggerRepository(app(), gson));
        ProximityTrigger first = trigger("first");
        ProximityTrigger second = trigger("second");

        triggers.storeExecutable(asList(first));
        triggers.storeExecutable(asList(second));
        // Only the second trigger remains, so the first storeExecutable call left nothing behind.
        assertEquals(asList(second), triggers.executable());
        // The trigger() helper sets no executable flag, yet the stored copy reports true, so
        // storeExecutable marks it.
        assertTrue(triggers.executable().get(0).isExecutable());

        triggers.storeNonExecutable(asList(first));
        triggers.storeNonExecutable(asList(second));
        // The comparison uses sets because the order of the merged list is not part of the
        // contract being tested.
        assertEquals(new HashSet<>(asList(first, second)), new HashSet<>(triggers.nonExecutable()));
        assertFalse(triggers.nonExecutable().get(0).isExecutable());

        triggers.storeFailed(asList(first));
        triggers.storeFailed(asList(second, first));
        // After both calls, which name first twice, failed() reports two entries.
        assertEquals(2, triggers.failed().size());
        triggers.removeFailed();
        assertTrue(triggers.failed().isEmpty());
        // The executable list from earlier survives removeFailed unchanged.
        assertEquals(asList(second), triggers.executable());

        KontaktSecureDeviceStorage secureDevices = new KontaktSecureDeviceStorage(new KontaktSecureDeviceRepository(app(), gson));
        secureDevices.store(asList(new DeviceContext("pro-1"), new DeviceContext("pro-2")));
        secureDevices.store(asList(new DeviceContext("pro-3")));
        // Only pro-3 remains, so the second store call dropped pro-1 and pro-2.
        assertEquals(asList(new DeviceContext("pro-3")), secureDevices.all());
    }

    /**
     * Builds a BEACON_DETECTED trigger whose name and tracking id are both the given string, with
     * a fresh random id on each call.
     */
    private static ProximityTrigger trigger(String trackingId) {
        return ProximityTrigger.builder().id(UUID.randomUUID()).name(trackingId).type(ProximityTriggerType.BEACON_DETECTED)
                .context(ProximityTriggerContext.builder().trackingId(trackingId).build()).build();
    }
}
