/*
 * Checks the configurators in two ways. Values set on the SDK before monitoring starts reach the
 * sync alarm and the length of the monitor window. Values out of range are rejected at the moment
 * they are set.
 */
package com.kontakt.proximity;

import com.kontakt.proximity.configuration.Configurator;
import com.kontakt.proximity.listener.RegionListenerAdapter;
import com.kontakt.proximity.service.SyncService;
import com.kontakt.sdk.android.common.model.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.kontakt.proximity.Host.REGION;
import static com.kontakt.proximity.Host.radio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    @Test
    public void configurationIsStoredAtTheNextStartAndReadByTheSchedulerAndTheServices() {
        KontaktProximitySDK sdk = Host.sdk(Collections.<Device>emptyList());
        // Both settings are made before iBeacon(...) starts monitoring, which is the point at
        // which this test expects them to be applied.
        sdk.configuration().api().syncInterval(120000).addHeader("Key", "value");
        sdk.configuration().monitor().cycleLength(4000);

        sdk.iBeacon(REGION, new RegionListenerAdapter());
        // The sync alarm repeats at the configured 120000 ms interval.
        assertEquals(120000, Host.alarm(SyncService.class).interval);
        Host.startMonitorWindow();
        // With a 4000 ms cycle the radio still scans after 3999 ms and stops at exactly 4000 ms.
        Host.idleFor(3999);
        assertTrue(radio().isScanning());
        Host.idleFor(1);
        assertFalse(radio().isScanning());
    }

    @Test
    public void configuratorsRejectValuesOutOfRange() {
        final Configurator configurator = new Configurator();

        // 59999 is rejected, while 60000 on the next line is accepted, so 60000 is the lowest
        // allowed interval.
        assertThrows(IllegalArgumentException.class, () -> configurator.api().syncInterval(59999));
        configurator.api().syncInterval(60000);
        assertThrows(NullPointerException.class, () -> configurator.api().addHeader("Key", null));
        assertThrows(NullPointerException.class, () -> configurator.api().addParam(null, "value"));
        // Zero is refused for the expiration time and the cycle interval, and -1 for the cycle
        // length, while a cycle length of 1 is accepted.
        assertThrows(IllegalArgumentException.class, () -> configurator.monitor().expirationTime(0));
        assertThrows(IllegalArgumentException.class, () -> configurator.monitor().cycleInterval(0));
        assertThrows(IllegalArgumentException.class, () -> configurator.monitor().cycleLength(-1));
        configurator.monitor().cycleLength(1);

        // Each build() carries the last accepted values; the expiration time was only ever given a
        // rejected value, so it reads 10000.
        assertEquals(60000, configurator.build().api().syncInterval());
        assertEquals(1, configurator.build().monitor().length());
        assertEquals(10000, configurator.build().monitor().expirationTime());
    }
}
