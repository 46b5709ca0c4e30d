package com.kontakt.proximity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.kontakt.proximity.callback.InitCallback;
import com.kontakt.proximity.configuration.Configurator;
import com.kontakt.proximity.listener.KontaktActionListener;
import com.kontakt.proximity.listener.NamespaceListener;
import com.kontakt.proximity.listener.RegionListener;
import com.kontakt.proximity.listener.TriggerListener;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import java.util.List;

/**
 * Main interface to Kontakt.io Proximity SDK.
 */
public interface KontaktProximitySDK {

    /**
     * <p>Starts executing {@link com.kontakt.proximity.domain.model.trigger.ProximityTrigger}s.</p>
     *
     * <p>Before starting trigger executing the following steps are taken:
     * <ul>
     *  <li>Kontakt.io SecureDevices list is downloaded from cloud</li>
     *  <li>Triggers are downloaded from cloud if none are stored.</li>
     * </ul>
     * </p>
     *
     * <p>If specified, {@link TriggerListener} will receive actions after triggers are executed.</p>
     *
     * @param callback - optional {@link InitCallback}
     * @param listener - optional {@link TriggerListener}
     */
    void triggers(@Nullable final InitCallback callback, @Nullable final TriggerListener listener);

    /**
     * <p>Start checking whether {@link com.kontakt.sdk.android.common.profile.IBeacon}s from specified
     * iBeacon {@link IBeaconRegion} enter or abandon region.</p>
     *
     * <p>Use {@link KontaktProximitySDK#attachListener(KontaktActionListener)} to get notified about
     * action occurrence.</p>
     *
     * @param region {@link IBeaconRegion} to be monitored
     * @param listener - {@link RegionListener}
     */
    void iBeacon(@NonNull IBeaconRegion region, @NonNull final RegionListener listener);

    /**
     * <p>Start checking whether {@link com.kontakt.sdk.android.common.profile.IBeacon}s from specified
     * iBeacon {@link IBeaconRegion}s enter or abandon region.</p>
     *
     * <p>Use {@link KontaktProximitySDK#attachListener(KontaktActionListener)} to get notified about
     * action occurrence.</p>
     *
     * @param regions List of {@link IBeaconRegion}s to be monitored
     * @param listener - {@link RegionListener}
     */
    void iBeacon(@NonNull List<IBeaconRegion> regions, @NonNull final RegionListener listener);

    /**
     * <p>Start checking whether {@link com.kontakt.sdk.android.common.profile.IEddystone}s from specified
     * Eddystone {@link IEddystoneNamespace} enter or abandon region.</p>
     *
     * <p>Use {@link KontaktProximitySDK#attachListener(KontaktActionListener)} to get notified about
     * action occurrence.</p>
     *
     * @param namespace {@link IEddystoneNamespace} to be monitored
     * @param listener - {@link NamespaceListener}
     */
    void eddystone(@NonNull IEddystoneNamespace namespace, @NonNull final NamespaceListener listener);

    /**
     * <p>Start checking whether {@link com.kontakt.sdk.android.common.profile.IEddystone}s from specified
     * Eddystone namespaces enter or abandon region.</p>
     *
     * <p>Use {@link KontaktProximitySDK#attachListener(KontaktActionListener)} to get notified about
     * action occurrence.</p>
     *
     * @param namespaces List of {@link IEddystoneNamespace}s to be monitored
     * @param listener - {@link NamespaceListener}
     */
    void eddystone(@NonNull List<IEddystoneNamespace> namespaces, @NonNull final NamespaceListener listener);

    /**
     * Returns current {@link Configurator}
     * @return - {@link Configurator}
     */
    Configurator configuration();

    /**
     * <p>Stops {@link com.kontakt.proximity.domain.model.trigger.ProximityTrigger}s execution.</p>
     *
     * <p>Unregisters from performing actions.</p>
     *
     * <p>If you wish to additionally remove all Proximity SDK settings
     * and cleanup SDK database call {@link #clear()}.</p>
     */
    void stop();

    /**
     * <p>Clears cache and all data associated with Proximity SDK.</p>
     */
    void clear();

    /**
     * <p>Register for actions.</p>
     *
     * @param listener - {@link KontaktActionListener} notified when any of supported actions occurs
     */
    void attachListener(KontaktActionListener listener);
}
