/*
 * Fills Monitor's six injectable fields from Dagger providers, implementing
 * dagger.MembersInjector. injectMembers sets all six in one pass, while the static inject methods
 * each set one field from a given provider. Monitor declares these fields package-visible, so this
 * class in the same package can assign them directly. Monitor's no-arg constructor reads these
 * fields right after its inject call to build its Listeners bundle and attach it to the proximity
 * manager.
 */
package com.kontakt.proximity.monitor;

import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.listener.EddystoneTriggerListener;
import com.kontakt.proximity.listener.IBeaconTriggerListener;
import com.kontakt.proximity.listener.SecureProfileTriggerListener;
import com.kontakt.proximity.util.ProximityHelper;
import com.kontakt.sdk.android.ble.manager.ProximityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each provider's get is called on every injection, so whether two Monitors share an instance
 * depends on how the provider is scoped, not on this class.
 */
@SuppressWarnings("WeakerAccess")
public final class Monitor_MembersInjector implements MembersInjector<Monitor> {
    private final Provider<ProximityManager> proximityManagerProvider;

    private final Provider<IBeaconTriggerListener> iBeaconListenerProvider;

    private final Provider<EddystoneTriggerListener> eddystoneListenerProvider;

    private final Provider<SecureProfileTriggerListener> secureProfileListenerProvider;

    private final Provider<StoreManager> storeManagerProvider;

    private final Provider<ProximityHelper> proximityHelperProvider;

    public Monitor_MembersInjector(
            Provider<ProximityManager> proximityManagerProvider,
            Provider<IBeaconTriggerListener> iBeaconListenerProvider,
            Provider<EddystoneTriggerListener> eddystoneListenerProvider,
            Provider<SecureProfileTriggerListener> secureProfileListenerProvider,
            Provider<StoreManager> storeManagerProvider,
            Provider<ProximityHelper> proximityHelperProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // accepted here and fails later with a NullPointerException on get.
        assert proximityManagerProvider != null;
        this.proximityManagerProvider = proximityManagerProvider;
        assert iBeaconListenerProvider != null;
        this.iBeaconListenerProvider = iBeaconListenerProvider;
        assert eddystoneListenerProvider != null;
        this.eddystoneListenerProvider = eddystoneListenerProvider;
        assert secureProfileListenerProvider != null;
        this.secureProfileListenerProvider = secureProfileListenerProvider;
        assert storeManagerProvider != null;
        this.storeManagerProvider = storeManagerProvider;
        assert proximityHelperProvider != null;
        this.proximityHelperProvider = proximityHelperProvider;
    }

    /**
     * Static factory with the same effect as the constructor, returned as the MembersInjector
     * interface.
     */
    public static MembersInjector<Monitor> create(
            Provider<ProximityManager> proximityManagerProvider,
            Provider<IBeaconTriggerListener> iBeaconListenerProvider,
            Provider<EddystoneTriggerListener> eddystoneListenerProvider,
            Provider<SecureProfileTriggerListener> secureProfileListenerProvider,
            Provider<StoreManager> storeManagerProvider,
            Provider<ProximityHelper> proximityHelperProvider) {
        return new Monitor_MembersInjector(
                proximityManagerProvider,
                iBeaconListenerProvider,
                eddystoneListenerProvider,
                secureProfileListenerProvider,
                storeManagerProvider,
                proximityHelperProvider);
    }

    @Override
    public void injectMembers(Monitor instance) {
        // Checked up front so a null instance fails with a clear message before any provider is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // All six fields are assigned before returning; their order has no effect since each reads
        // only its own provider.
        instance.proximityManager = proximityManagerProvider.get();
        instance.iBeaconListener = iBeaconListenerProvider.get();
        instance.eddystoneListener = eddystoneListenerProvider.get();
        instance.secureProfileListener = secureProfileListenerProvider.get();
        instance.storeManager = storeManagerProvider.get();
        instance.proximityHelper = proximityHelperProvider.get();
    }

    /**
     * Unlike injectMembers, these single-field methods do not check instance for null, so a null
     * instance throws a plain NullPointerException on assignment.
     */
    public static void injectProximityManager(
            Monitor instance, Provider<ProximityManager> proximityManagerProvider) {
        instance.proximityManager = proximityManagerProvider.get();
    }

    public static void injectIBeaconListener(
            Monitor instance, Provider<IBeaconTriggerListener> iBeaconListenerProvider) {
        instance.iBeaconListener = iBeaconListenerProvider.get();
    }

    public static void injectEddystoneListener(
            Monitor instance, Provider<EddystoneTriggerListener> eddystoneListenerProvider) {
        instance.eddystoneListener = eddystoneListenerProvider.get();
    }

    public static void injectSecureProfileListener(
            Monitor instance, Provider<SecureProfileTriggerListener> secureProfileListenerProvider) {
        instance.secureProfileListener = secureProfileListenerProvider.get();
    }

    public static void injectStoreManager(
            Monitor instance, Provider<StoreManager> storeManagerProvider) {
        instance.storeManager = storeManagerProvider.get();
    }

    public static void injectProximityHelper(
            Monitor instance, Provider<ProximityHelper> proximityHelperProvider) {
        instance.proximityHelper = proximityHelperProvider.get();
    }
}
