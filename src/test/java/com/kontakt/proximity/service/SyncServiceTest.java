/*
 * Tests the sync run driven by Host.runSync. KontaktActionListener callbacks should arrive in
 * order, a successful sync should write secure devices and executable triggers into
 * SharedPreferences, and each failed sync should report onSyncFailure once.
 * KontaktCloudImpl.fillAccount seeds the cloud data returned for an API key, and a key with no
 * seeded account makes the fetch fail.
 */
package com.kontakt.proximity.service;

import android.content.Context;
import android.net.ConnectivityManager;

import com.kontakt.proximity.Host;
import com.kontakt.proximity.KontaktProvider;
import com.kontakt.proximity.KontaktProximitySDK;
import com.kontakt.proximity.listener.KontaktActionListener;
import com.kontakt.proximity.listener.RegionListenerAdapter;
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
import static com.kontakt.proximity.Host.REGION;
import static com.kontakt.proximity.Host.app;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Records each callback as a string in events, so that both which callbacks fired and their
     * order can be asserted.
     */
    private final KontaktActionListener actionListener = new KontaktActionListener() {
        @Override
        public void onScanStarted() {
            events.add("scan started");
        }

        @Override
        public void onScanStopped() {
            events.add("scan stopped");
        }

        @Override
        public void onSyncSuccess() {
            events.add("sync success");
        }

        @Override
        public void onSyncFailure() {
            events.add("sync failure");
        }
    };

    @Test
    public void attachedListenerHearsTheScanAndTheSync() {
        KontaktProximitySDK sdk = Host.sdk(Collections.<Device>emptyList());
        sdk.attachListener(actionListener);
        sdk.iBeacon(REGION, new RegionListenerAdapter());

        Host.startMonitorWindow();
        // Idling for 15 s lets the monitor window end, which produces "scan stopped" before
        // runSync adds "sync success".
        Host.idleFor(15000);
        Host.runSync();

        assertEquals(asList("scan started", "scan stopped", "sync success"), events);
    }

    @Test
    public void syncStoresTheAccountsSecureDevicesAndTriggers() {
        Host.sdk(Collections.<Device>emptyList()).triggers(null, null);
        Trigger trigger = Host.cloudTrigger(TriggerType.BEACON_DETECTED, TriggerContext.builder().trackingId("pro-1").build());
        // Seeds API_KEY's account with one BEACON_PRO device, pro-1, and a trigger that tracks it.
        KontaktCloudImpl.fillAccount(API_KEY, asList(new Device("pro-1", Model.BEACON_PRO)), asList(trigger));

        Host.runSync();

        // The raw stored strings are searched for the ids. The "" default makes a missing key fail
        // the contains check rather than throw.
        assertTrue(app().getSharedPreferences("com.kontakt.sdk.simple.SECURE_DEVICES", 0).getString("secure_devices", "").contains("pro-1"));
        assertTrue(app().getSharedPreferences("com.kontakt.sdk.simple.TRIGGERS", 0).getString("executable_triggers", "").contains(trigger.getId().toString()));
    }

    /**
     * Two SDKs each run one sync: one for a key with no seeded account and one with the network
     * switched off. Exactly two failures and no other event are expected.
     */
    @Test
    public void syncFailsWhenAFetchFailsOrOffline() {
        Host.sdk(Collections.<Device>emptyList());
        KontaktProximitySDK withoutAccount = KontaktProvider.provideProximitySDK(app(), "key-without-account");
        withoutAccount.attachListener(actionListener);
        withoutAccount.iBeacon(REGION, new RegionListenerAdapter());
        Host.runSync();
        // The first SDK is stopped before the second one is set up, and the expected list allows
        // only one failure per runSync.
        withoutAccount.stop();

        KontaktProximitySDK offline = Host.sdk(Collections.<Device>emptyList());
        offline.attachListener(actionListener);
        offline.iBeacon(REGION, new RegionListenerAdapter());
        // Setting the active network info to null makes ConnectivityManager report no active
        // network.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Host.runSync();

        assertEquals(asList("sync failure", "sync failure"), events);
    }
}
