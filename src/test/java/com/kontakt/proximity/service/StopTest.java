/*
 * Tests stopping the SDK built by Host.sdk. Both stop() and task removal should cancel the
 * MonitorService and SyncService alarms and stop sync results from reaching the listener. clear()
 * should empty each SharedPreferences store. The restart tests null KontaktInjector's static
 * component through reflection and then check that services built afterwards still stop the
 * scheduling.
 */
package com.kontakt.proximity.service;

import android.content.Intent;

import com.kontakt.proximity.Host;
import com.kontakt.proximity.KontaktProximitySDK;
import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.listener.KontaktActionListenerAdapter;
import com.kontakt.proximity.listener.RegionListenerAdapter;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.TriggerContext;
import com.kontakt.sdk.android.common.model.TriggerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import static com.kontakt.proximity.Host.API_KEY;
import static com.kontakt.proximity.Host.REGION;
import static com.kontakt.proximity.Host.app;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StopTest {

    /**
     * These are the suffixes of the SharedPreferences files checked by clearEmptiesEveryStore.
     * preferences() adds the "com.kontakt.sdk.simple." prefix to each one.
     */
    private static final String[] STORES = {"TRIGGERS", "DEVICES", "SECURE_DEVICES", "SPACES", "CONFIGURATION", "CREDENTIALS"};

    /**
     * Set only by the sync-success callback, so it staying false shows that the broadcast never
     * reached the listener.
     */
    private boolean synced;

    @Test
    public void stopCancelsTheAlarmsAndTheReceiversAndALaterStartRunsAgain() {
        KontaktProximitySDK sdk = Host.sdk(Collections.<Device>emptyList());
        sdk.attachListener(new KontaktActionListenerAdapter() {
            @Override
            public void onSyncSuccess() {
                synced = true;
            }
        });
        sdk.iBeacon(REGION, new RegionListenerAdapter());

        sdk.stop();
        assertNull(Host.alarm(MonitorService.class));
        assertNull(Host.alarm(SyncService.class));
        // The SUCCESS broadcast is sent after stop(), and Host.idle() gives it the chance to be
        // delivered before synced is checked.
        app().sendBroadcast(new Intent(SyncService.SDK_SYNC_ACTION).putExtra(SyncService.SYNC_STATUS_EXTRA, SyncService.SyncStatus.SUCCESS));
        Host.idle();
        assertFalse(synced);

        // Calling iBeacon again after stop() schedules the monitor alarm again.
        sdk.iBeacon(REGION, new RegionListenerAdapter());
        assertNotNull(Host.alarm(MonitorService.class));
    }

    @Test
    public void clearEmptiesEveryStore() {
        KontaktProximitySDK sdk = Host.sdk(asList(new Device("pro-1", Model.BEACON_PRO)),
                Host.cloudTrigger(TriggerType.BEACON_DETECTED, TriggerContext.builder().trackingId("pro-1").build()));
        // These steps fill the stores before clear() runs. The loop below asserts that each store
        // is non-empty, so a store the steps fail to fill breaks the test here rather than passing
        // trivially after clear().
        sdk.triggers(null, null);
        sdk.iBeacon(REGION, new RegionListenerAdapter());
        Host.startMonitorWindow();
        Host.radio().getIBeaconListener().onIBeaconsUpdated(asList(Host.iBeacon("b1", 1, 1)), REGION);
        Host.idleFor(15000);
        for (String store : STORES) {
            // The store name is the assertion message, so a failure reports which file was
            // affected.
            assertFalse(store, preferences(store).isEmpty());
        }

        sdk.clear();

        for (String store : STORES) {
            assertTrue(store, preferences(store).isEmpty());
        }
    }

    @Test
    public void removingTheTaskStopsTheScheduling() {
        Host.sdk(Collections.<Device>emptyList()).iBeacon(REGION, new RegionListenerAdapter());
        ServiceController<MonitorService> window = Host.startMonitorWindow();

        // Task removal is passed a null Intent, and the test expects both alarms to be gone and
        // the radio to have stopped scanning.
        window.get().onTaskRemoved(null);

        assertNull(Host.alarm(MonitorService.class));
        assertNull(Host.alarm(SyncService.class));
        assertFalse(Host.radio().isScanning());
    }

    @Test
    public void aWindowStartedAfterAProcessRestartEndsAndItsTaskRemovalStopsTheScheduling() throws Exception {
        Host.sdk(Collections.<Device>emptyList()).iBeacon(REGION, new RegionListenerAdapter());
        // With no object graph, this window still runs through create, startCommand (flags 0,
        // startId 1) and destroy without the test rebuilding anything.
        restartProcess();
        Robolectric.buildService(MonitorService.class).create().startCommand(0, 1).destroy();

        restartProcess();
        // The graph is dropped a second time, so this task removal must also work on a service
        // built from nothing.
        Robolectric.buildService(MonitorService.class).create().get().onTaskRemoved(null);

        assertNull(Host.alarm(MonitorService.class));
        assertNull(Host.alarm(SyncService.class));
    }

    @Test
    public void aSyncServiceBuiltAfterAProcessRestartStopsTheSchedulingWhenItsTaskIsRemoved() throws Exception {
        Host.sdk(Collections.<Device>emptyList()).iBeacon(REGION, new RegionListenerAdapter());
        restartProcess();

        // The same check as the window test, but on a freshly created SyncService instead of a
        // MonitorService.
        Robolectric.buildIntentService(SyncService.class).create().get().onTaskRemoved(null);

        assertNull(Host.alarm(MonitorService.class));
        assertNull(Host.alarm(SyncService.class));
    }

    @Test
    public void aDestroyedWindowLeavesNoPendingStop() {
        Host.sdk(Collections.<Device>emptyList()).iBeacon(REGION, new RegionListenerAdapter());
        Host.startMonitorWindow().destroy();

        Host.idleFor(15000);

        // After the destroyed window and 15 s of idling, the monitor alarm is still registered,
        // and the test expects its triggerAtTime to be 0.
        assertEquals(0, Host.alarm(MonitorService.class).triggerAtTime);
    }

    @Test
    public void theStoredKeyIsReadBackDecrypted() {
        Host.sdk(Collections.<Device>emptyList());

        // The key that Host.sdk configured comes back equal to API_KEY through
        // CredentialsContainer.
        assertEquals(API_KEY, CredentialsContainer.getApiKey(app()));
    }

    /**
     * A new process holds no object graph until something builds it again.
     */
    private static void restartProcess() throws ReflectiveOperationException {
        // The field is static, so set() takes null as its receiver. setAccessible lets reflection
        // write it regardless of its access modifier.
        Field component = KontaktInjector.class.getDeclaredField("component");
        component.setAccessible(true);
        component.set(null, null);
    }

    private static Map<String, ?> preferences(String store) {
        // Mode 0 is Context.MODE_PRIVATE. getAll() returns an empty map for a file with no
        // entries, which is what the clear() check relies on.
        return app().getSharedPreferences("com.kontakt.sdk.simple." + store, 0).getAll();
    }
}
