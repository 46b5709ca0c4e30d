/*
 * Checks that the secure-device loader reads the whole of a 120-device account and keeps only the
 * Beacon Pro models, in account order.
 */
package com.kontakt.proximity.api;

import com.kontakt.proximity.Host;
import com.kontakt.proximity.callback.FetchKontaktSecureDevicesCallback;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.error.ErrorCause;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KontaktSecureDevicesLoaderTest {

    @Test
    public void pagesThroughTheWholeAccountAndKeepsBeaconProOnly() {
        List<Device> devices = new ArrayList<>();
        // Even indexes are Beacon Pro and odd ones Smart Beacon: 60 of each.
        for (int i = 0; i < 120; i++) {
            devices.add(new Device("device-" + i, i % 2 == 0 ? Model.BEACON_PRO : Model.SMART_BEACON));
        }
        Host.sdk(devices);
        final List<String> loaded = new ArrayList<>();

        new KontaktSecureDevicesLoader().load(new FetchKontaktSecureDevicesCallback() {
            @Override
            public void onFetched(List<DeviceContext> contexts) {
                for (DeviceContext context : contexts) {
                    loaded.add(context.uniqueId());
                }
            }

            @Override
            public void onFailure(ErrorCause cause) {
                // A failure adds the cause's name, which would also change the count checked
                // below.
                loaded.add(cause.name());
            }
        });

        // All 60 Beacon Pro ids in order: the first is device-0 and the last device-118, the
        // highest even index below 120.
        assertEquals(60, loaded.size());
        assertEquals("device-0", loaded.get(0));
        assertEquals("device-118", loaded.get(59));
    }
}
