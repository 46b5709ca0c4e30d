/*
 * Static helpers let tests drive the SDK end to end under Robolectric. sdk(...) fills the account
 * and grants a location permission before providing the SDK. alarm(...) finds a scheduled alarm by
 * the service its pending intent targets, and the saved intent is reused to start MonitorService
 * or SyncService by hand. Time only moves when the main looper is idled, so a test calls
 * startMonitorWindow() and then idleFor(...) to end a scan window. radio() returns the shared
 * ProximityManagerImpl, whose listeners tests call to feed beacon events into the SDK.
 */
package com.kontakt.proximity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.kontakt.proximity.service.MonitorService;
import com.kontakt.proximity.service.SyncService;
import com.kontakt.sdk.android.ble.device.BeaconDevice;
import com.kontakt.sdk.android.ble.device.BeaconRegion;
import com.kontakt.sdk.android.ble.manager.ProximityManagerImpl;
import com.kontakt.sdk.android.cloud.KontaktCloudImpl;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Trigger;
import com.kontakt.sdk.android.common.model.TriggerContext;
import com.kontakt.sdk.android.common.model.TriggerType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the parts around the library in tests: the app, the cloud account's owner, Android and the
 * radio.
 */
public final class Host {

    /**
     * Shared by all tests; beacons built by iBeacon(...) carry PROXIMITY, so they fall inside
     * REGION.
     */
    public static final String API_KEY = "test-api-key";
    public static final UUID PROXIMITY = UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e");
    public static final BeaconRegion REGION = new BeaconRegion.Builder().identifier("office").proximity(PROXIMITY).build();

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Fills the account, grants a location permission and gets the SDK as an app does.
     */
    public static KontaktProximitySDK sdk(List<Device> devices, Trigger... triggers) {
        // The cloud account for API_KEY is filled first, so calls made with this key find these
        // devices and triggers.
        KontaktCloudImpl.fillAccount(API_KEY, devices, Arrays.asList(triggers));
        // Fine location is granted because, without a location permission, triggers(...) and
        // iBeacon(...) throw SecurityException, as TriggersTest shows.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return KontaktProvider.provideProximitySDK(app(), API_KEY);
    }

    public static Trigger cloudTrigger(TriggerType type, TriggerContext context) {
        return Trigger.builder().id(UUID.randomUUID()).name(type + " trigger").type(type).context(context).build();
    }

    public static BeaconDevice iBeacon(String uniqueId, int major, int minor) {
        return new BeaconDevice.Builder().uniqueId(uniqueId).proximityUUID(PROXIMITY).major(major).minor(minor).build();
    }

    public static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The alarm set for the given service, or null when none is set.
     */
    public static ShadowAlarmManager.ScheduledAlarm alarm(Class<?> service) {
        // Compares the class name of the component in the intent saved by each alarm's pending
        // intent; the first match is returned.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(service.getName())) {
                return alarm;
            }
        }
        return null;
    }

    private static Intent alarmIntent(Class<?> service) {
        // Throws NullPointerException when no alarm is set for the service, so the service must
        // already be scheduled.
        return shadowOf(alarm(service).operation).getSavedIntent();
    }

    /**
     * Runs MonitorService as its due alarm does; the window lasts until the looper is idled past its
     * length.
     */
    public static ServiceController<MonitorService> startMonitorWindow() {
        // Starts the service with the scheduled alarm's own intent, so it receives what the alarm
        // would deliver, using flags 0 and start id 1.
        return Robolectric.buildService(MonitorService.class, alarmIntent(MonitorService.class)).create().startCommand(0, 1);
    }

    public static void runSync() {
        // The intent service's work runs synchronously here; idle() then runs whatever that work
        // posted to the main looper.
        Robolectric.buildIntentService(SyncService.class, alarmIntent(SyncService.class)).create().handleIntent();
        idle();
    }

    public static void idle() {
        // Runs only tasks that are already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the looper clock forward by millis and runs each task that falls due in that span;
        // this is how tests end scan windows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits up to ten seconds for work on OkHttp's threads to make the condition true.
     */
    public static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        // 100 checks spaced 100 ms apart make up the ten seconds; the final check after the loop
        // reports whether the condition held in the end.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    public static ProximityManagerImpl radio() {
        return ProximityManagerImpl.instance();
    }
}
