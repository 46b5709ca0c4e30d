/*
 * Drives the SDK end to end under Robolectric, acting in turn as the cloud account owner, the
 * user, the app, Android and the radio. A fake account is filled first, and the SDK is then
 * configured with action, trigger, region and namespace listeners. Fired alarms run MonitorService
 * and SyncService, and scan events are pushed straight into ProximityManagerImpl's listeners. The
 * run waits for two handled triggers, then stops and clears the SDK and repeats setup from
 * manifest meta-data. runServiceOfDueAlarm finds alarms among those already scheduled, so each
 * phase relies on the SDK calls before it.
 */
package com.kontakt.proximity.example;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.kontakt.proximity.KontaktProvider;
import com.kontakt.proximity.KontaktProximitySDK;
import com.kontakt.proximity.callback.InitCallback;
import com.kontakt.proximity.error.ErrorCause;
import com.kontakt.proximity.exception.TriggerExecutionException;
import com.kontakt.proximity.listener.KontaktActionListener;
import com.kontakt.proximity.listener.NamespaceListener;
import com.kontakt.proximity.listener.RegionListener;
import com.kontakt.proximity.listener.TriggerListener;
import com.kontakt.proximity.service.MonitorService;
import com.kontakt.proximity.service.SyncService;
import com.kontakt.sdk.android.ble.device.BeaconDevice;
import com.kontakt.sdk.android.ble.device.BeaconRegion;
import com.kontakt.sdk.android.ble.device.EddystoneDevice;
import com.kontakt.sdk.android.ble.device.EddystoneNamespace;
import com.kontakt.sdk.android.ble.device.SecureProfile;
import com.kontakt.sdk.android.ble.manager.ProximityManagerImpl;
import com.kontakt.sdk.android.cloud.KontaktCloudImpl;
import com.kontakt.sdk.android.common.KontaktSDK;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Trigger;
import com.kontakt.sdk.android.common.model.TriggerContext;
import com.kontakt.sdk.android.common.model.TriggerType;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import endpoint.TriggerEndpoint;

import static org.robolectric.Shadows.shadowOf;

/**
 * The library used as an app uses it, with Robolectric playing Android, and the example playing the
 * cloud account's owner and the radio. Run it with: mvn -B -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class ProximityExample {

    /**
     * Used to fill the fake account, to create the real SDK and later as manifest meta-data, so
     * all three refer to one account.
     */
    private static final String API_KEY = "example-api-key";
    /**
     * Proximity of the monitored office region and of both the desk and door beacons.
     */
    private static final UUID OFFICE = UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e");
    /**
     * Proximity of the lobbyEntered trigger and of the pro-2 beacon, which is reported in a region
     * the app never registered.
     */
    private static final UUID LOBBY = UUID.fromString("3f1e2a57-9a0b-4c6d-8e2f-5b7c9d1e3a40");

    /**
     * Its shadow grants permissions and records started services, which runServiceOfDueAlarm reads
     * back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set to 2 because two matches are expected: smartBeaconSeen by tracking id smart-1 (the desk
     * beacon) and lobbyEntered by proximity LOBBY (pro-2). The trigger listener counts it down
     * once per handled trigger.
     */
    private final CountDownLatch handled = new CountDownLatch(2);

    @Test
    public void run() throws Exception {
        // Started before any trigger can run; its received events are printed once the triggers
        // have been handled.
        TriggerEndpoint endpoint = TriggerEndpoint.start();

        // As the cloud account's owner: two Beacon Pro devices, one Smart Beacon and two triggers.
        Trigger smartBeaconSeen = Trigger.builder().id(UUID.randomUUID()).name("Smart beacon seen")
                .type(TriggerType.BEACON_DETECTED).context(TriggerContext.builder().trackingId("smart-1").build()).build();
        // Its context holds only a proximity UUID, so it is matched by LOBBY rather than by a
        // device's tracking id.
        Trigger lobbyEntered = Trigger.builder().id(UUID.randomUUID()).name("Lobby entered")
                .type(TriggerType.BEACON_DETECTED).context(TriggerContext.builder().proximityUUID(LOBBY).build()).build();
        // Registers the devices and triggers under API_KEY only, so the earlier
        // key-without-account has no account behind it.
        KontaktCloudImpl.fillAccount(API_KEY, Arrays.asList(new Device("pro-1", Model.BEACON_PRO),
                new Device("pro-2", Model.BEACON_PRO), new Device("smart-1", Model.SMART_BEACON)),
                Arrays.asList(smartBeaconSeen, lobbyEntered));

        // As the user: location permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // As the app: once a harmless mistake of each kind, then the SDK set up for real.
        KontaktProvider.provideProximitySDK(app, "key-without-account").triggers(initCallback(), null);
        // The SDK used for the rest of the run; configuration and listeners below all apply to
        // this instance.
        KontaktProximitySDK sdk = KontaktProvider.provideProximitySDK(app, API_KEY);
        // A 30000 ms sync interval is expected to be rejected. The exception's message is printed
        // and the run continues.
        try {
            sdk.configuration().api().syncInterval(30000);
        } catch (IllegalArgumentException e) {
            print("configuration rejected: " + e.getMessage());
        }
        // Scans for 5000 ms out of every 10000 ms, with 20000 ms as the expiration time.
        sdk.configuration().monitor().cycleLength(5000).cycleInterval(10000).expirationTime(20000);
        sdk.attachListener(actionListener());
        // The trigger listener passed here is the one that counts down the handled latch.
        sdk.triggers(initCallback(), triggerListener());
        BeaconRegion office = new BeaconRegion.Builder().identifier("office").proximity(OFFICE).build();
        sdk.iBeacon(office, regionListener());
        EddystoneNamespace hall = new EddystoneNamespace.Builder().identifier("hall").namespace("hall-namespace").build();
        sdk.eddystone(hall, namespaceListener());
        // Runs work posted to the main looper by setup before any alarm is fired.
        idle();

        // As Android: MonitorService's alarm is due.
        runServiceOfDueAlarm(MonitorService.class);

        // As the radio: what the scan sees during the window.
        ProximityManagerImpl radio = ProximityManagerImpl.instance();
        // Beacons are built with minor 1. The desk has major 1 and the door major 2, and both are
        // in OFFICE.
        BeaconDevice desk = iBeacon("smart-1", OFFICE, 1);
        BeaconDevice door = iBeacon("pro-1", OFFICE, 2);
        // The desk is first discovered alone, then updated together with the door in the same
        // office region.
        radio.getIBeaconListener().onIBeaconDiscovered(desk, office);
        radio.getIBeaconListener().onIBeaconsUpdated(Arrays.<IBeaconDevice>asList(desk, door), office);
        // pro-2 carries LOBBY with major 7, the proximity that lobbyEntered matches on.
        radio.getIBeaconListener().onIBeaconsUpdated(Arrays.<IBeaconDevice>asList(iBeacon("pro-2", LOBBY, 7)),
                new BeaconRegion.Builder().identifier("lobby").proximity(LOBBY).build());
        radio.getEddystoneListener().onEddystonesUpdated(Arrays.<IEddystoneDevice>asList(
                new EddystoneDevice.Builder().uniqueId("eddy-1").namespace("hall-namespace").instanceId("a1").build()), hall);
        // Reports a secure profile for pro-1, the same device as the door beacon.
        radio.getSecureProfileListener().onProfileDiscovered(new SecureProfile("pro-1"));
        radio.getIBeaconListener().onIBeaconLost(desk, office);
        radio.getIBeaconListener().onIBeaconLost(door, office);

        // Waits at most 10 seconds. The await result is not checked, so the run goes on even if
        // fewer than two triggers were handled.
        handled.await(10, TimeUnit.SECONDS);
        for (Object event : endpoint.received()) {
            // Whitespace is removed so each event prints on one line.
            print("endpoint received: " + event.toString().replaceAll("\\s+", ""));
        }
        // Advances the main looper clock 5000 ms, running delayed tasks that fall due in that
        // span.
        idleFor(5000);

        // As Android: SyncService's alarm is due, then the device reports that it is online.
        runServiceOfDueAlarm(SyncService.class);
        // Sent after the sync service has run, as a report that the device is online.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        // As the app: done.
        sdk.stop();
        sdk.clear();
        // Prints whether a MonitorService alarm is still scheduled after stop and clear.
        print("stopped; monitoring alarm left: " + (alarm(MonitorService.class) != null));

        // As the app again, with the key in its manifest meta-data.
        Bundle metaData = new Bundle();
        metaData.putString(KontaktSDK.API_KEY_META_DATA, API_KEY);
        // Sets the meta-data on Robolectric's package info so the key-less provideProximitySDK
        // below can read API_KEY from the manifest.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        KontaktProximitySDK fromManifest = KontaktProvider.provideProximitySDK(app);
        fromManifest.triggers(initCallback(), null);
        fromManifest.stop();
        fromManifest.clear();
        endpoint.stop();
    }

    /**
     * Fires the service's scheduled alarm, then takes the intent recorded as the next started
     * service. MonitorService runs as a started service (flags 0, start id 1) and SyncService as
     * an IntentService whose handleIntent runs on this thread. The looper is idled afterwards so
     * callbacks posted by the service are delivered.
     */
    private void runServiceOfDueAlarm(Class<?> service) {
        alarms().fireAlarm(alarm(service));
        Intent intent = shadowOf(app).getNextStartedService();
        if (service == MonitorService.class) {
            Robolectric.buildService(MonitorService.class, intent).create().startCommand(0, 1);
        } else {
            Robolectric.buildIntentService(SyncService.class, intent).create().handleIntent();
        }
        idle();
    }

    /**
     * Matches by the class name of the component in the intent saved inside each alarm's
     * PendingIntent. Returns the first match, or null when no alarm targets that service.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(Class<?> service) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(service.getName())) {
                return alarm;
            }
        }
        return null;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Minor is always 1, so beacons differ only by unique id, proximity and major.
     */
    private static BeaconDevice iBeacon(String uniqueId, UUID proximity, int major) {
        return new BeaconDevice.Builder().uniqueId(uniqueId).proximityUUID(proximity).major(major).minor(1).build();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void print(String line) {
        System.out.println("[example] " + line);
    }

    /**
     * A null unique id is shown as "secure". For example, the desk beacon prints as "smart-1
     * (1/1)".
     */
    private static String describe(List<IBeaconDevice> iBeacons) {
        List<String> described = new ArrayList<>();
        for (IBeaconDevice iBeacon : iBeacons) {
            described.add((iBeacon.getUniqueId() == null ? "secure" : iBeacon.getUniqueId())
                    + " (" + iBeacon.getMajor() + "/" + iBeacon.getMinor() + ")");
        }
        return described.toString();
    }

    private static InitCallback initCallback() {
        return new InitCallback() {
            @Override
            public void onSuccess() {
                print("init: success");
            }

            @Override
            public void onFailure(ErrorCause cause) {
                print("init: failure " + cause);
            }
        };
    }

    /**
     * Each handled trigger counts down the handled latch; execution failures are only printed.
     */
    private TriggerListener triggerListener() {
        return new TriggerListener() {
            @Override
            public void onHandled(Trigger trigger) {
                print("trigger handled: " + trigger.getName() + " " + trigger.getId());
                handled.countDown();
            }

            @Override
            public void onExecutionFailed(Trigger trigger, TriggerExecutionException exception) {
                print("trigger failed: " + trigger.getName() + " " + exception.getMessage());
            }
        };
    }

    private static KontaktActionListener actionListener() {
        return new KontaktActionListener() {
            @Override
            public void onScanStarted() {
                print("scan started");
            }

            @Override
            public void onScanStopped() {
                print("scan stopped");
            }

            @Override
            public void onSyncSuccess() {
                print("sync success");
            }

            @Override
            public void onSyncFailure() {
                print("sync failure");
            }
        };
    }

    private static RegionListener regionListener() {
        return new RegionListener() {
            @Override
            public void onEntered(IBeaconRegion region, List<IBeaconDevice> iBeacons) {
                print("region entered: " + region.getProximity() + " with iBeacons " + describe(iBeacons));
            }

            @Override
            public void onAbandoned(IBeaconRegion region) {
                print("region abandoned: " + region.getProximity());
            }
        };
    }

    private static NamespaceListener namespaceListener() {
        return new NamespaceListener() {
            @Override
            public void onEntered(IEddystoneNamespace namespace, List<IEddystoneDevice> eddystones) {
                print("namespace entered: " + namespace.getNamespace() + " with " + eddystones.size() + " Eddystone(s)");
            }

            @Override
            public void onAbandoned(IEddystoneNamespace namespace) {
                print("namespace abandoned: " + namespace.getNamespace());
            }
        };
    }
}
