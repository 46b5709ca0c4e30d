/*
 * Runs triggers end to end against a local TriggerEndpoint, started before and stopped after each
 * test. The SDK gets cloud triggers, a monitor window is started, and beacon events are fed to the
 * radio. Sends finish on OkHttp's threads, so tests wait on latches counted down by the trigger
 * listener or poll with Host.eventually. The tests check that matching triggers are sent once,
 * that a failed send is stored and resent after a connectivity broadcast, and that a secure device
 * is reported only through its secure profile.
 */
package com.kontakt.proximity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.kontakt.proximity.exception.TriggerExecutionException;
import com.kontakt.proximity.listener.TriggerListener;
import com.kontakt.sdk.android.ble.device.SecureProfile;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Trigger;
import com.kontakt.sdk.android.common.model.TriggerContext;
import com.kontakt.sdk.android.common.model.TriggerType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import endpoint.TriggerEndpoint;

import static com.kontakt.proximity.Host.REGION;
import static com.kontakt.proximity.Host.app;
import static com.kontakt.proximity.Host.iBeacon;
import static com.kontakt.proximity.Host.radio;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TriggerExecutionTest {

    /**
     * Fires when the device with tracking id b1 is detected.
     */
    private static final Trigger DETECTED = Host.cloudTrigger(TriggerType.BEACON_DETECTED,
            TriggerContext.builder().trackingId("b1").build());

    private TriggerEndpoint endpoint;
    /**
     * Each latch opens on its first count, so a test waits for the first handled DETECTED trigger
     * or the first failure of any trigger.
     */
    private final CountDownLatch handled = new CountDownLatch(1);
    private final CountDownLatch failed = new CountDownLatch(1);

    private final TriggerListener triggerListener = new TriggerListener() {
        @Override
        public void onHandled(Trigger trigger) {
            // Only DETECTED counts, so handling any other trigger does not release the wait.
            if (trigger.getId().equals(DETECTED.getId())) {
                handled.countDown();
            }
        }

        @Override
        public void onExecutionFailed(Trigger trigger, TriggerExecutionException exception) {
            failed.countDown();
        }
    };

    @Before
    public void startEndpoint() {
        endpoint = TriggerEndpoint.start();
    }

    @After
    public void stopEndpoint() {
        endpoint.stop();
    }

    @Test
    public void triggersOfASeenDeviceAndRegionAreSentToTheEndpointOnceAWindowAndHandled() throws Exception {
        // A trigger keyed only on the proximity UUID, which every beacon built by
        // Host.iBeacon(...) carries.
        Trigger entered = Host.cloudTrigger(TriggerType.BEACON_DETECTED, TriggerContext.builder().proximityUUID(Host.PROXIMITY).build());
        Host.sdk(Collections.<Device>emptyList(), DETECTED, entered).triggers(null, triggerListener);
        Host.startMonitorWindow();

        // b1 is discovered twice and b2 arrives in an update: DETECTED matches b1 only, entered
        // matches the region, and the repeated sighting must not cause a second send.
        radio().getIBeaconListener().onIBeaconDiscovered(iBeacon("b1", 1, 1), REGION);
        radio().getIBeaconListener().onIBeaconDiscovered(iBeacon("b1", 1, 1), REGION);
        radio().getIBeaconListener().onIBeaconsUpdated(asList(iBeacon("b2", 2, 2)), REGION);

        assertTrue(handled.await(10, TimeUnit.SECONDS));
        // Waits for both sends, then sleeps 500 ms so a late duplicate would still show up in the
        // checks below.
        assertTrue(Host.eventually(() -> endpoint.received().size() == 2));
        Thread.sleep(500);
        List<String> received = new ArrayList<>();
        for (JsonObject event : endpoint.received()) {
            received.add(event.get("triggerId").getAsString());
        }
        // Set equality checks which triggers arrived; the size check shows neither arrived twice.
        assertEquals(new HashSet<>(asList(DETECTED.getId().toString(), entered.getId().toString())), new HashSet<>(received));
        assertEquals(2, received.size());
    }

    @Test
    public void failedTriggerIsStoredAndResentWhenTheDeviceIsOnline() throws Exception {
        Host.sdk(Collections.<Device>emptyList(), DETECTED).triggers(null, triggerListener);
        Host.startMonitorWindow();
        // With the endpoint stopped, the send that follows fails.
        endpoint.stop();

        radio().getIBeaconListener().onIBeaconDiscovered(iBeacon("b1", 1, 1), REGION);
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        // The failure is also persisted under failed_triggers, and the store is polled rather than
        // checked once.
        assertTrue(Host.eventually(() -> failedTriggers().contains(DETECTED.getId().toString())));

        endpoint = TriggerEndpoint.start();
        // A connectivity broadcast starts the resend of stored failures; idle() delivers it on the
        // main looper.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
        // Once resent, the trigger leaves the failed store and is the first event the restarted
        // endpoint receives.
        assertTrue(Host.eventually(() -> !failedTriggers().contains(DETECTED.getId().toString())));
        assertEquals(DETECTED.getId().toString(), endpoint.received().get(0).get("triggerId").getAsString());
    }

    @Test
    public void secureDeviceIsReportedByItsSecureProfileOnly() throws Exception {
        // b1 is listed as a Beacon Pro in the account, so it is loaded as a secure device.
        Host.sdk(asList(new Device("b1", Model.BEACON_PRO)), DETECTED).triggers(null, triggerListener);
        Host.startMonitorWindow();

        radio().getIBeaconListener().onIBeaconDiscovered(iBeacon("b1", 1, 1), REGION);
        // Across 15000 ms, the plain iBeacon sighting of b1 is not stored as a seen device.
        Host.idleFor(15000);
        assertFalse(app().getSharedPreferences("com.kontakt.sdk.simple.DEVICES", 0).getString("devices", "").contains("b1"));

        // More time passes before a new window, in which b1 is found through its secure profile
        // instead.
        Host.idleFor(10000);
        Host.startMonitorWindow();
        radio().getSecureProfileListener().onProfileDiscovered(new SecureProfile("b1"));

        assertTrue(handled.await(10, TimeUnit.SECONDS));
        // Exactly one event reaches the endpoint.
        assertEquals(1, endpoint.received().size());
    }

    private static String failedTriggers() {
        SharedPreferences preferences = app().getSharedPreferences("com.kontakt.sdk.simple.TRIGGERS", 0);
        return preferences.getString("failed_triggers", "");
    }
}
