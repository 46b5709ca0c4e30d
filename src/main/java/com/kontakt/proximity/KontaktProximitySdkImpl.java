/*
 * Implements the proximity SDK by turning public calls into stored configuration, stored triggers,
 * scheduled services and registered broadcast receivers, with collaborators supplied either by the
 * injector or by the package-private constructor. Trigger start-up is asynchronous: secure devices
 * are loaded and stored, executable triggers are read from the store or fetched, and only then are
 * services started and the callback told of success. iBeacon and Eddystone monitoring instead
 * build enter/abandon trigger pairs locally and start services at once. The triggersRunning,
 * regionsMonitored and namespacesMonitored flags turn repeat start calls into no-ops until stop()
 * resets them, and the stops counter lets late fetch callbacks see that a stop came in between.
 */
package com.kontakt.proximity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.kontakt.proximity.api.ITriggersAPI;
import com.kontakt.proximity.api.KontaktSecureDevicesLoader;
import com.kontakt.proximity.callback.FetchKontaktSecureDevicesCallback;
import com.kontakt.proximity.callback.FetchTriggersCallback;
import com.kontakt.proximity.callback.InitCallback;
import com.kontakt.proximity.callback.InitCallbackAdapter;
import com.kontakt.proximity.configuration.Configurator;
import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerType;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.error.ErrorCause;
import com.kontakt.proximity.listener.KontaktActionListener;
import com.kontakt.proximity.listener.KontaktActionReceiver;
import com.kontakt.proximity.listener.NamespaceListener;
import com.kontakt.proximity.listener.ProximityListeners;
import com.kontakt.proximity.listener.RegionListener;
import com.kontakt.proximity.listener.TriggerListener;
import com.kontakt.proximity.network.ConnectivityChangeReceiver;
import com.kontakt.proximity.service.IServiceScheduler;
import com.kontakt.proximity.service.MonitorService;
import com.kontakt.proximity.service.SyncService;
import com.kontakt.proximity.util.ServiceUtils;
import com.kontakt.sdk.android.ble.service.ProximityService;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.util.PermissionsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;
import static com.kontakt.sdk.android.common.util.SDKPreconditions.checkNotNull;

/**
 * Default implementation of {@link KontaktProximitySDK}.
 */
public final class KontaktProximitySdkImpl implements KontaktProximitySDK {

    private static final String TAG = KontaktProximitySdkImpl.class.getSimpleName();
    /**
     * Checked with at-least-one semantics before any trigger or monitoring start, so either fine
     * or coarse location is enough.
     */
    private static final String[] LOCATION_PERMS={
            ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION
    };

    /**
     * Set by the injector in the public-facing constructor, or assigned directly in the
     * package-private one; these fields are package-private so the injector in the same package
     * can write them.
     */
    @Inject StoreManager storeManager;
    @Inject Context context;
    @Inject IServiceScheduler scheduler;
    @Inject ITriggersAPI triggersAPI;
    @Inject KontaktSecureDevicesLoader kontaktSecureDevicesLoader;
    @Inject ProximityListeners proximityListeners;

    /**
     * Holds the settings callers edit through configuration(); they reach the store only when
     * updateConfiguration() runs at the start of triggers or monitoring, so edits made while
     * running are stored at the next start after stop().
     */
    private final Configurator configurator;
    /**
     * Forwards SDK_SYNC_ACTION and SDK_MONITOR_ACTION broadcasts to listeners added with
     * attachListener; the object lives as long as this instance, while its registration follows
     * service start and stop().
     */
    private final KontaktActionReceiver kontaktActionReceiver;
    private final BroadcastReceiver connectivityChangeReceiver;

    /**
     * Set true only after services start on a successful trigger path; while true, triggers() just
     * attaches the listener and skips start-up.
     */
    private boolean triggersRunning;
    /**
     * Counts stop calls, so a fetch that a stop overtook starts nothing when it completes.
     */
    private int stops;

    /**
     * Each flag lets one monitoring kind start once per stop() cycle: a second iBeacon or
     * eddystone call before stop() is ignored, along with its regions or namespaces and its
     * listener.
     */
    private boolean regionsMonitored;
    private boolean namespacesMonitored;

    /**
     * Takes every collaborator directly, skipping the injector, the service-declaration check and
     * API key storage; callable only from this package.
     */
    KontaktProximitySdkImpl(StoreManager storeManager,
                            Context context,
                            IServiceScheduler scheduler,
                            ITriggersAPI triggersAPI,
                            KontaktSecureDevicesLoader kontaktSecureDevicesLoader,
                            ProximityListeners proximityListeners) {
        this.configurator = new Configurator();
        this.kontaktActionReceiver = new KontaktActionReceiver();

        this.storeManager = storeManager;
        this.context = context;
        this.scheduler = scheduler;
        this.triggersAPI = triggersAPI;
        this.kontaktSecureDevicesLoader = kontaktSecureDevicesLoader;
        this.proximityListeners = proximityListeners;

        // Created after triggersAPI is assigned, since the receiver is handed that instance at
        // construction.
        this.connectivityChangeReceiver = new ConnectivityChangeReceiver(triggersAPI);
    }

    KontaktProximitySdkImpl(Context context, String apiKey) {
        // The injector must be set up with this context and key before inject(this), which fills
        // every @Inject field used below.
        KontaktInjector.init(context, apiKey);
        KontaktInjector.get().inject(this);

        this.configurator = new Configurator();
        this.kontaktActionReceiver = new KontaktActionReceiver();
        // Reads triggersAPI, so this must follow the inject call; before it the field would still
        // be null.
        this.connectivityChangeReceiver = new ConnectivityChangeReceiver(triggersAPI);

        // Checks that the three services are declared for this context before any start-up can try
        // to schedule them.
        ServiceUtils.checkServicesDeclared(context, ProximityService.class, SyncService.class, MonitorService.class);
        // Runs last because it may clear the store through the injected storeManager.
        storeApiKey(apiKey);
    }

    @Override
    public void triggers(@Nullable InitCallback callback, @Nullable TriggerListener listener) {
        // Runs before any listener is attached or any state changes.
        PermissionsUtils.checkAtLeastOneMarshmallowPermissionGranted(context, LOCATION_PERMS);

        if (listener != null) {
            proximityListeners.attach(listener);
        }

        // A null callback is replaced by an InitCallbackAdapter so the later paths can call
        // onSuccess and onFailure without null checks.
        if (callback == null) {
            callback = new InitCallbackAdapter();
        }

        if (!triggersRunning) {
            updateConfiguration();
            // Passes the current stop count; if stop() runs before a fetch completes, the counts
            // differ and the completion starts nothing. Example: stops is 2 here, stop() makes it
            // 3, and onFetched compares 2 with 3 and returns.
            fetchKontaktSecureDevices(callback, stops);
        }
    }

    @Override
    public void iBeacon(@NonNull IBeaconRegion region, @NonNull RegionListener listener) {
        checkNotNull(region, "Region cannot be null");

        // Wraps the region in a one-element list so both overloads share the permission and null
        // checks.
        iBeacon(Collections.singletonList(region), listener);
    }

    @Override
    public void iBeacon(@NonNull List<IBeaconRegion> regions, @NonNull RegionListener listener) {
        PermissionsUtils.checkAtLeastOneMarshmallowPermissionGranted(context, LOCATION_PERMS);

        checkNotNull(regions, "Regions cannot be null");
        checkNotNull(listener, "RegionListener cannot be null");

        startIBeaconMonitoring(regions, listener);
    }

    @Override
    public void eddystone(@NonNull IEddystoneNamespace namespace, @NonNull NamespaceListener listener) {
        checkNotNull(namespace, "Namespace cannot be null");

        // Wraps the namespace in a one-element list so both overloads share the permission and
        // null checks.
        eddystone(Collections.singletonList(namespace), listener);
    }

    @Override
    public void eddystone(@NonNull List<IEddystoneNamespace> namespaces, @NonNull NamespaceListener listener) {
        PermissionsUtils.checkAtLeastOneMarshmallowPermissionGranted(context, LOCATION_PERMS);
        checkNotNull(namespaces, "Namespaces cannot be null");
        checkNotNull(listener, "NamespaceListener cannot be null");

        startEddystoneMonitoring(namespaces, listener);
    }

    @Override
    public Configurator configuration() {
        return configurator;
    }

    @Override
    public void stop() {
        // Incrementing marks every fetch begun under the old count as stale.
        stops++;
        // Clearing all three guards lets the next triggers, iBeacon or eddystone call run its full
        // start-up again.
        triggersRunning = false;
        regionsMonitored = false;
        namespacesMonitored = false;
        unregisterReceivers();
        scheduler.stop();
    }

    @Override
    public void clear() {
        // Only the store is cleared; flags, receivers and the scheduler are untouched, which is
        // why stop() is a separate call.
        storeManager.clear();
    }

    @Override
    public void attachListener(KontaktActionListener listener) {
        checkNotNull(listener, "Listener cannot be null");

        // Listeners hear broadcasts only while the action receiver is registered, which happens
        // when services are started here.
        kontaktActionReceiver.attachListener(listener);
    }

    private void startIBeaconMonitoring(List<IBeaconRegion> regions, RegionListener regionListener) {
        if (!regionsMonitored) {
            // Configuration and triggers are stored before services start, so the stored state is
            // in place when scheduling begins.
            updateConfiguration();
            createTriggersForRegions(regions);
            startServicesIfNotScheduled();
            proximityListeners.attach(regionListener);
            regionsMonitored = true;
        }
    }

    private void startEddystoneMonitoring(List<IEddystoneNamespace> namespaces, NamespaceListener namespaceListener) {
        if (!namespacesMonitored) {
            // Same order as the iBeacon path: configuration, then triggers, then services, then
            // the listener.
            updateConfiguration();
            createTriggersForNamespaces(namespaces);
            startServicesIfNotScheduled();
            proximityListeners.attach(namespaceListener);
            namespacesMonitored = true;
        }
    }

    private void startServicesIfNotScheduled() {
        // Receivers are registered only alongside a fresh scheduler start, so a call while
        // services are already scheduled registers nothing a second time.
        if (!scheduler.servicesScheduled()) {
            scheduler.start();
            registerReceivers();
        }
    }

    private void updateConfiguration() {
        // Copies the configurator's current settings into the store.
        storeManager.configuration().store(configurator.build());
    }

    /**
     * Secure devices are stored before triggers are fetched; a failure here, or a stop since the
     * fetch began, ends initialization and triggers stay off.
     */
    private void fetchKontaktSecureDevices(final InitCallback callback, final int stopsAtStart) {
        kontaktSecureDevicesLoader.load(new FetchKontaktSecureDevicesCallback() {
            @Override
            public void onFetched(List<DeviceContext> secureDevices) {
                // Devices are stored even when the fetch is stale; only the trigger step is
                // skipped after a stop.
                storeManager.kontaktSecureDevices().store(secureDevices);
                if (stopsAtStart != stops) return;
                fetchTriggersAndStartSchedulers(callback, stopsAtStart);
            }

            @Override
            public void onFailure(ErrorCause errorCause) {
                // The failure goes straight to the caller's callback; triggersRunning is left as
                // it was.
                callback.onFailure(errorCause);
            }
        });
    }

    private void fetchTriggersAndStartSchedulers(final InitCallback callback, final int stopsAtStart) {
        // Stored executable triggers take priority and the network fetch runs only when none are
        // stored. Example: with three stored triggers the fetch is skipped and services start
        // synchronously before onSuccess.
        List<ProximityTrigger> triggers = storeManager.triggers().executable();

        if (triggers.isEmpty()) {
            triggersAPI.fetch(new FetchTriggersCallback() {
                @Override
                public void onFetched(List<ProximityTrigger> triggers) {
                    // Fetched triggers are stored even if a stop came in meanwhile, so the next
                    // triggers() call finds them without fetching.
                    storeManager.triggers().storeExecutable(triggers);
                    if (stopsAtStart != stops) return;
                    startServicesIfNotScheduled();
                    triggersRunning = true;
                    callback.onSuccess();
                }

                @Override
                public void onFailure(ErrorCause cause) {
                    // Leaves the flag false after a failed fetch so a later triggers() call
                    // retries the whole start-up.
                    triggersRunning = false;
                    callback.onFailure(cause);
                }
            });
        } else {
            startServicesIfNotScheduled();
            triggersRunning = true;
            callback.onSuccess();
        }
    }

    private void createTriggersForRegions(List<IBeaconRegion> regions) {
        List<ProximityTrigger> triggers = new ArrayList<ProximityTrigger>();

        for (IBeaconRegion region : regions) {
            // Both triggers of a region share one context, and each gets its own random UUID.
            ProximityTriggerContext context = ProximityTriggerContext.fromRegion(region);

            ProximityTrigger regionEnteredTrigger = ProximityTrigger.builder()
                    .context(context)
                    .name("Region " + region.getIdentifier() + " entered trigger")
                    .id(UUID.randomUUID())
                    .type(ProximityTriggerType.REGION_ENTERED)
                    .build();

            ProximityTrigger regionAbandonedTrigger = ProximityTrigger.builder()
                    .context(context)
                    .name("Region " + region.getIdentifier() + " abandoned trigger")
                    .id(UUID.randomUUID())
                    .type(ProximityTriggerType.REGION_ABANDONED)
                    .build();

            triggers.add(regionEnteredTrigger);
            triggers.add(regionAbandonedTrigger);
        }

        // Stored as non-executable, apart from the executable set that
        // fetchTriggersAndStartSchedulers reads. Two triggers per region: three regions store six.
        storeManager.triggers().storeNonExecutable(triggers);
    }

    private void createTriggersForNamespaces(List<IEddystoneNamespace> namespaces) {
        List<ProximityTrigger> triggers = new ArrayList<ProximityTrigger>();

        for (IEddystoneNamespace namespace : namespaces) {
            ProximityTriggerContext context = ProximityTriggerContext.fromNamespace(namespace);

            ProximityTrigger namespaceEnteredTrigger = ProximityTrigger.builder()
                    .context(context)
                    .name("Namespace " + namespace.getIdentifier() + " entered trigger")
                    .id(UUID.randomUUID())
                    .type(ProximityTriggerType.NAMESPACE_ENTERED)
                    .build();

            ProximityTrigger namespaceAbandonedTrigger = ProximityTrigger.builder()
                    .context(context)
                    .name("Namespace " + namespace.getIdentifier() + " abandoned trigger")
                    .id(UUID.randomUUID())
                    .type(ProximityTriggerType.NAMESPACE_ABANDONED)
                    .build();

            triggers.add(namespaceEnteredTrigger);
            triggers.add(namespaceAbandonedTrigger);
        }

        // Two triggers per namespace, stored apart from the executable set just as for regions.
        storeManager.triggers().storeNonExecutable(triggers);
    }

    private void registerReceivers() {
        // The two action strings share one filter for the action receiver; connectivity changes go
        // to a separate receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SDK_SYNC_ACTION");
        intentFilter.addAction("SDK_MONITOR_ACTION");

        context.registerReceiver(kontaktActionReceiver, intentFilter);
        context.registerReceiver(connectivityChangeReceiver, new IntentFilter(CONNECTIVITY_ACTION));
    }

    private void unregisterReceivers() {
        // An IllegalArgumentException from either call, such as when stop() runs before any
        // registration, is logged as a warning; a throw from the first call skips the second.
        try {
            context.unregisterReceiver(connectivityChangeReceiver);
            context.unregisterReceiver(kontaktActionReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Could not unregister receiver: " + e.getMessage());
        }
    }

    private void storeApiKey(String apiKey) {
        String storedApiKey = storeManager.credentials().getApiKey();

        // A different key means the stored data belongs to another account
        if (!apiKey.equals(storedApiKey)) {
            // equals against a null stored key is false, so having no stored key also clears the
            // store.
            clear();
        }

        // Stored after any clear so the new key is not wiped with the rest.
        storeManager.credentials().storeApiKey(apiKey);
    }
}
