/*
 * Checks the start-up path of triggers(...). The secure devices and triggers are loaded from the
 * account and stored, the monitor and sync alarms are set, and the InitCallback results are logged
 * in order. It also covers reuse of stored triggers on a later start, a stop that lands while the
 * account load is pending, an account that cannot be read, and the location permission the calls
 * need.
 */
package com.kontakt.proximity;

import android.content.SharedPreferences;

import com.kontakt.proximity.api.KontaktSecureDevicesLoader;
import com.kontakt.proximity.callback.FetchKontaktSecureDevicesCallback;
import com.kontakt.proximity.callback.InitCallback;
import com.kontakt.proximity.error.ErrorCause;
import com.kontakt.proximity.listener.RegionListenerAdapter;
import com.kontakt.proximity.service.MonitorService;
import com.kontakt.proximity.service.SyncService;
import com.kontakt.sdk.android.cloud.KontaktCloudImpl;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Trigger;
import com.kontakt.sdk.android.common.model.TriggerContext;
import com.kontakt.sdk.android.common.model.TriggerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.kontakt.proximity.Host.API_KEY;
import static com.kontakt.proximity.Host.app;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TriggersTest {

    /**
     * Two Beacon Pro devices and one Smart Beacon, so the store can be checked for keeping only
     * the Beacon Pro ids.
     */
    private static final List<Device> DEVICES = asList(new Device("pro-1", Model.BEACON_PRO),
            new Device("smart-1", Model.SMART_BEACON), new Device("pro-2", Model.BEACON_PRO));
    /**
     * Tracks the Smart Beacon, which is not a secure device, yet the trigger is still stored.
     */
    private static final Trigger TRIGGER = Host.cloudTrigger(TriggerType.BEACON_DETECTED,
            TriggerContext.builder().trackingId("smart-1").build());

    private final List<String> results = new ArrayList<>();

    private final InitCallback callback = new InitCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailure(ErrorCause cause) {
            results.add(cause.name());
        }
    };

    @Test
    public void loadsTheSecureDevicesAndTriggersThenSchedulesTheServices() {
        // The callback has already recorded its result by the time triggers(...) returns.
        Host.sdk(DEVICES, TRIGGER).triggers(callback, null);

        assertEquals(asList("success"), results);
        String secureDevices = preferences("SECURE_DEVICES").getString("secure_devices", "");
        assertTrue(secureDevices.contains("pro-1") && secureDevices.contains("pro-2"));
        assertFalse(secureDevices.contains("smart-1"));
        assertTrue(preferences("TRIGGERS").getString("executable_triggers", "").contains(TRIGGER.getId().toString()));
        // Both services are scheduled once the loads succeed.
        assertNotNull(Host.alarm(MonitorService.class));
        assertNotNull(Host.alarm(SyncService.class));
    }

    @Test
    public void storedTriggersAreUsedWithoutAskingTheCloud() {
        KontaktProximitySDK sdk = Host.sdk(DEVICES, TRIGGER);
        sdk.triggers(callback, null);
        // After a stop the account is refilled with a different trigger; the second start still
        // succeeds but uses the stored triggers, so the new trigger's id is never stored.
        sdk.stop();
        Trigger other = Host.cloudTrigger(TriggerType.BEACON_LOST, TriggerContext.builder().trackingId("pro-1").build());
        KontaktCloudImpl.fillAccount(API_KEY, DEVICES, asList(other));

        sdk.triggers(callback, null);

        assertEquals(asList("success", "success"), results);
        assertFalse(preferences("TRIGGERS").getString("executable_triggers", "").contains(other.getId().toString()));
    }

    @Test
    public void aStopBeforeTheAccountAnswersLeavesTheServicesOff() {
        KontaktProximitySDK sdk = Host.sdk(DEVICES, TRIGGER);
        final List<Runnable> answers = new ArrayList<>();
        ((KontaktProximitySdkImpl) sdk).kontaktSecureDevicesLoader = new KontaktSecureDevicesLoader() {
            @Override
            public void load(FetchKontaktSecureDevicesCallback callback) {
                answers.add(() -> super.load(callback));
            }
        };
        sdk.triggers(callback, null);

        // The stop comes first and the held answer runs afterwards; the SDK then calls no callback
        // method and sets no alarm.
        sdk.stop();
        answers.get(0).run();

        assertTrue(results.isEmpty());
        assertNull(Host.alarm(MonitorService.class));
        assertNull(Host.alarm(SyncService.class));
    }

    @Test
    public void failsWithoutSchedulingWhenTheAccountCannotBeRead() {
        // Fills the account for API_KEY only; the SDK is then provided with a key that has no
        // account.
        Host.sdk(DEVICES);
        KontaktProvider.provideProximitySDK(app(), "key-without-account").triggers(callback, null);

        // The cause is reported once and the monitor is not scheduled.
        assertEquals(asList(ErrorCause.KONTAKT_SECURE_DEVICES_NOT_FETCHED.name()), results);
        assertNull(Host.alarm(MonitorService.class));
    }

    @Test
    public void needsALocationPermission() {
        // Fills the account without granting any location permission.
        KontaktCloudImpl.fillAccount(API_KEY, DEVICES, Collections.<Trigger>emptyList());
        final KontaktProximitySDK sdk = KontaktProvider.provideProximitySDK(app(), API_KEY);

        // triggers(...) and iBeacon(...) both throw, and the callback records nothing.
        assertThrows(SecurityException.class, () -> sdk.triggers(callback, null));
        assertThrows(SecurityException.class, () -> sdk.iBeacon(Host.REGION, new RegionListenerAdapter()));
        assertTrue(results.isEmpty());
    }

    private static SharedPreferences preferences(String name) {
        return app().getSharedPreferences("com.kontakt.sdk.simple." + name, 0);
    }
}
