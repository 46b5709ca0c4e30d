/*
 * Sets up and runs a ProximityManager scan: the constructor obtains its collaborators and attaches
 * the three trigger listeners to the manager, and start applies scan settings, loads stored
 * regions and namespaces, starts the listeners, then connects and scans once the service is ready.
 * The same Listeners bundle is shared by the manager and by callers of listeners(). stop only
 * disconnects the manager.
 */
package com.kontakt.proximity.monitor;

import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.listener.EddystoneTriggerListener;
import com.kontakt.proximity.listener.IBeaconTriggerListener;
import com.kontakt.proximity.listener.SecureProfileTriggerListener;
import com.kontakt.proximity.util.ProximityHelper;
import com.kontakt.sdk.android.ble.configuration.ActivityCheckConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.spec.EddystoneFrameType;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

public final class Monitor implements IMonitor {

    private static final long DEVICE_UPDATE_CALLBACK_INTERVAL = 1000L;
    /**
     * Check period of the activity check, paired with the stored expiration time used as the
     * inactivity timeout.
     */
    private static final long CHECK_PERIOD = 3000L;

    @Inject
    ProximityManager proximityManager;
    @Inject
    IBeaconTriggerListener iBeaconListener;
    @Inject
    EddystoneTriggerListener eddystoneListener;
    @Inject
    SecureProfileTriggerListener secureProfileListener;
    @Inject
    StoreManager storeManager;
    @Inject
    ProximityHelper proximityHelper;

    private final Listeners listeners;

    /**
     * Injection must come first: the Listeners bundle is built from the injected listener fields,
     * and setListeners needs the injected proximityManager.
     */
    public Monitor() {
        KontaktInjector.get().inject(this);
        listeners = new Listeners(iBeaconListener, eddystoneListener, secureProfileListener);
        setListeners();
    }

    /**
     * Takes collaborators directly instead of injecting them; the three listener fields stay null
     * here and are read nowhere after construction, since only the Listeners bundle is used.
     */
    Monitor(final Listeners listeners, final ProximityManager proximityManager,
            final ProximityHelper proximityHelper, final StoreManager storeManager) {
        this.listeners = listeners;
        this.proximityManager = proximityManager;
        this.proximityHelper = proximityHelper;
        this.storeManager = storeManager;
        setListeners();
    }

    @Override
    public void start() {
        // Settings and spaces are applied on every start, before connecting, so stored changes
        // take effect on the next start; scanning itself begins only in the onServiceReady
        // callback.
        configureProximityManager();
        setSpaces();
        listeners.eddystone().start();
        listeners.iBeacon().start();
        listeners.kontaktSecureProfile().start();
        proximityManager.connect(new OnServiceReadyListener() {
            @Override
            public void onServiceReady() {
                proximityManager.startScanning();
            }
        });
    }

    @Override
    public void stop() {
        proximityManager.disconnect();
    }

    @Override
    public Listeners listeners() {
        return listeners;
    }

    private void setListeners() {
        proximityManager.setIBeaconListener(listeners.iBeacon());
        proximityManager.setEddystoneListener(listeners.eddystone());
        proximityManager.setSecureProfileListener(listeners.kontaktSecureProfile());
    }

    private void configureProximityManager() {
        // Read from the store each time start runs, as the inactivity timeout for devices.
        final long inactivityTimeout = storeManager.configuration().get().monitor().expirationTime();
        final ActivityCheckConfiguration activityCheckConfiguration =
                ActivityCheckConfiguration.create(inactivityTimeout, CHECK_PERIOD);
        // Only Eddystone UID frames are requested, the frame type that carries a namespace and
        // instance id, matching the namespaces handed over in setEddystoneNamespaces.
        proximityManager.configuration()
                .scanMode(ScanMode.LOW_POWER)
                .scanPeriod(ScanPeriod.RANGING)
                .activityCheckConfiguration(activityCheckConfiguration)
                .deviceUpdateCallbackInterval(DEVICE_UPDATE_CALLBACK_INTERVAL)
                .eddystoneFrameTypes(EnumSet.of(EddystoneFrameType.UID))
                .monitoringEnabled(false);
    }

    /**
     * Both lists come from storage through ProximityHelper and are handed to the manager's spaces
     * on each start.
     */
    private void setSpaces() {
        setIBeaconRegions();
        setEddystoneNamespaces();
    }

    private void setIBeaconRegions() {
        final List<IBeaconRegion> regions = proximityHelper.extractRegionsFromStorage();
        proximityManager.spaces().iBeaconRegions(regions);
    }

    private void setEddystoneNamespaces() {
        final List<IEddystoneNamespace> namespaces = proximityHelper.extractNamespacesFromStorage();
        proximityManager.spaces().eddystoneNamespaces(namespaces);
    }
}
