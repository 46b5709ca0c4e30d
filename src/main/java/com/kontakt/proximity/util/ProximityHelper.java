/*
 * Builds iBeacon regions and Eddystone namespaces from every stored trigger, executable and
 * non-executable, and matches scanned devices against them. Each lookup reads the store again and
 * rebuilds the spaces, so results follow the store's current content. LinkedHashSet drops
 * duplicate spaces by their equals and keeps first-seen order. The belongs checks accept a device
 * when its proximity or namespace equals a space's plain or secure value, with ANY and
 * ANY_INSTANCE_ID acting as wildcards.
 */
package com.kontakt.proximity.util;

import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerContext;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.sdk.android.ble.device.BeaconRegion;
import com.kontakt.sdk.android.ble.device.EddystoneNamespace;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Builds the regions and namespaces of the stored triggers and tells which of them a device belongs
 * to. Built spaces carry fixed identifiers, so the same stored context always gives an equal space.
 */
public class ProximityHelper {

    /**
     * Unset major or minor, as in ProximityTriggerContext.Builder; it matches any value.
     */
    private static final int ANY = -1;
    /**
     * Unset instance id of ProximityTriggerContext.Builder; like null, it matches any instance id.
     */
    private static final String ANY_INSTANCE_ID = "Any instance ID";

    /**
     * Set by the constructor through the injector and read by every lookup.
     */
    @Inject StoreManager storeManager;

    /**
     * Injection happens here, so the injector's component must be ready before a helper is
     * created.
     */
    public ProximityHelper() {
        KontaktInjector.get().inject(this);
    }

    /**
     * Only region contexts produce a space. Two triggers with the same proximity, secure
     * proximity, major and minor give one region.
     */
    public List<IBeaconRegion> extractRegionsFromStorage() {
        Set<IBeaconRegion> regions = new LinkedHashSet<>();
        for (ProximityTrigger trigger : storedTriggers()) {
            ProximityTriggerContext context = trigger.getContext();
            if (context.isRegionTriggerContext()) {
                regions.add(new BeaconRegion.Builder()
                        .identifier("Region")
                        .proximity(context.getProximityUUID())
                        .secureProximity(context.getSecureProximityUUID())
                        .major(context.getMajor())
                        .minor(context.getMinor())
                        .build());
            }
        }
        return new ArrayList<>(regions);
    }

    /**
     * Only namespace contexts produce a space, deduplicated the same way as regions.
     */
    public List<IEddystoneNamespace> extractNamespacesFromStorage() {
        Set<IEddystoneNamespace> namespaces = new LinkedHashSet<>();
        for (ProximityTrigger trigger : storedTriggers()) {
            ProximityTriggerContext context = trigger.getContext();
            if (context.isNamespaceTriggerContext()) {
                namespaces.add(new EddystoneNamespace.Builder()
                        .identifier("Namespace")
                        .namespace(context.getNamespace())
                        .secureNamespace(context.getSecureNamespace())
                        .instanceId(context.getInstanceId())
                        .build());
            }
        }
        return new ArrayList<>(namespaces);
    }

    /**
     * Returns every stored region the beacon belongs to, possibly several, or an empty list.
     */
    public List<IBeaconRegion> getRegionsForIBeacon(IBeaconDevice iBeacon) {
        List<IBeaconRegion> regions = new ArrayList<>();
        for (IBeaconRegion region : extractRegionsFromStorage()) {
            if (belongs(iBeacon, region)) {
                regions.add(region);
            }
        }
        return regions;
    }

    public List<IEddystoneNamespace> getNamespacesForEddystone(IEddystoneDevice eddystone) {
        List<IEddystoneNamespace> namespaces = new ArrayList<>();
        for (IEddystoneNamespace namespace : extractNamespacesFromStorage()) {
            if (belongs(eddystone, namespace)) {
                namespaces.add(namespace);
            }
        }
        return namespaces;
    }

    /**
     * Every stored region becomes a key, even with an empty list, and a beacon can be listed under
     * several regions. A beacon with LOBBY, major 7 and minor 1 fits a region of LOBBY with
     * ANY/ANY, but not one of LOBBY with major 2.
     */
    public Map<IBeaconRegion, List<IBeaconDevice>> assignIBeaconsToRegions(List<IBeaconDevice> iBeacons) {
        Map<IBeaconRegion, List<IBeaconDevice>> regionsMap = new HashMap<>();
        for (IBeaconRegion region : extractRegionsFromStorage()) {
            List<IBeaconDevice> iBeaconsFromRegion = new ArrayList<>();
            for (IBeaconDevice iBeacon : iBeacons) {
                if (belongs(iBeacon, region)) {
                    iBeaconsFromRegion.add(iBeacon);
                }
            }
            regionsMap.put(region, iBeaconsFromRegion);
        }
        return regionsMap;
    }

    /**
     * Like the region map: every stored namespace is a key, and an Eddystone can appear under
     * several namespaces.
     */
    public Map<IEddystoneNamespace, List<IEddystoneDevice>> assignEddystonesToNamespaces(List<IEddystoneDevice> eddystones) {
        Map<IEddystoneNamespace, List<IEddystoneDevice>> namespacesMap = new HashMap<>();
        for (IEddystoneNamespace namespace : extractNamespacesFromStorage()) {
            List<IEddystoneDevice> eddystonesFromNamespace = new ArrayList<>();
            for (IEddystoneDevice eddystone : eddystones) {
                if (belongs(eddystone, namespace)) {
                    eddystonesFromNamespace.add(eddystone);
                }
            }
            namespacesMap.put(namespace, eddystonesFromNamespace);
        }
        return namespacesMap;
    }

    /**
     * Executable triggers come first, so their spaces keep the earlier positions after
     * deduplication.
     */
    private List<ProximityTrigger> storedTriggers() {
        List<ProximityTrigger> triggers = new ArrayList<>(storeManager.triggers().executable());
        triggers.addAll(storeManager.triggers().nonExecutable());
        return triggers;
    }

    /**
     * A beacon with no proximity UUID belongs to no region. Its UUID may match either the region's
     * proximity or its secure proximity. Major and minor must equal the region's unless the region
     * holds ANY.
     */
    private static boolean belongs(IBeaconDevice iBeacon, IBeaconRegion region) {
        boolean proximityMatches = iBeacon.getProximityUUID() != null
                && (iBeacon.getProximityUUID().equals(region.getProximity())
                || iBeacon.getProximityUUID().equals(region.getSecureProximity()));
        return proximityMatches
                && (region.getMajor() == ANY || region.getMajor() == iBeacon.getMajor())
                && (region.getMinor() == ANY || region.getMinor() == iBeacon.getMinor());
    }

    /**
     * An Eddystone with no namespace matches nothing. A null or ANY_INSTANCE_ID instance id on the
     * namespace accepts any device instance id.
     */
    private static boolean belongs(IEddystoneDevice eddystone, IEddystoneNamespace namespace) {
        boolean namespaceMatches = eddystone.getNamespace() != null
                && (eddystone.getNamespace().equals(namespace.getNamespace())
                || eddystone.getNamespace().equals(namespace.getSecureNamespace()));
        String instanceId = namespace.getInstanceId();
        return namespaceMatches
                && (instanceId == null || ANY_INSTANCE_ID.equals(instanceId) || instanceId.equals(eddystone.getInstanceId()));
    }
}
