/*
 * Turns iBeacon scan callbacks into trigger-handler events and tracks which beacons are currently
 * seen in each region. Every incoming beacon first passes through preProcess, so the buffer, the
 * region cache and the handler all receive the same normalized object. Discoveries and updates add
 * beacons to the inherited buffer and to iBeaconsCache. Losses remove them, and when a region's
 * set of beacons becomes empty, that region is reported as abandoned and dropped from the space
 * buffer and the space store.
 */
package com.kontakt.proximity.listener;

import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.triggers.ITriggerHandler;
import com.kontakt.proximity.util.ProximityHelper;
import com.kontakt.sdk.android.ble.device.BeaconDevice;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class IBeaconTriggerListener extends ProximityDataBuffer implements IBeaconListener {

    @Inject ITriggerHandler handler;
    @Inject StoreManager storeManager;
    @Inject ProximityHelper proximityHelper;

    /**
     * Maps each region to the beacons currently seen in it; a set that becomes empty is what
     * signals that the region was abandoned.
     */
    private final Map<IBeaconRegion, Set<IBeaconDevice>> iBeaconsCache;

    /**
     * Injection runs inside the constructor, so the handler, store and helper are set before any
     * scan callback can arrive.
     */
    public IBeaconTriggerListener() {
        super();
        KontaktInjector.get().inject(this);
        iBeaconsCache = new HashMap<>();
    }

    /**
     * Package-private constructor that takes its collaborators and the cache map directly and
     * skips the injector.
     */
    IBeaconTriggerListener(ITriggerHandler handler, StoreManager storeManager, ProximityHelper proximityHelper, Map<IBeaconRegion, Set<IBeaconDevice>> iBeaconsCache) {
        super();
        this.handler = handler;
        this.storeManager = storeManager;
        this.proximityHelper = proximityHelper;
        this.iBeaconsCache = iBeaconsCache;
    }

    @Override
    public void onIBeaconDiscovered(IBeaconDevice iBeacon, IBeaconRegion region) {
        iBeacon = preProcess(iBeacon);
        add(iBeacon);
        handler.handleDeviceDetected(iBeacon);
    }

    @Override
    public void onIBeaconsUpdated(List<IBeaconDevice> iBeacons, IBeaconRegion region) {
        iBeacons = preProcess(iBeacons);
        add(iBeacons);
        handler.handleRegionEntered(iBeacons);
    }

    @Override
    public void onIBeaconLost(IBeaconDevice iBeacon, IBeaconRegion region) {
        iBeacon = preProcess(iBeacon);
        remove(iBeacon);
        handler.handleDeviceLost(iBeacon);
    }

    @Override protected void add(RemoteBluetoothDevice device) {
        super.add(device);
        // The cast assumes only iBeacons reach this listener; any other device type throws
        // ClassCastException.
        IBeaconDevice iBeacon = (IBeaconDevice) device;
        addToCache(iBeacon);
    }

    /**
     * add(iBeacon) resolves to the add(RemoteBluetoothDevice) override; regions enter the space
     * buffer only on this path, not for single discoveries.
     */
    protected void add(List<IBeaconDevice> iBeacons) {
        for (IBeaconDevice iBeacon: iBeacons) {
            add(iBeacon);
            updateSpaceBufferFor(iBeacon);
        }
    }

    @Override protected void remove(RemoteBluetoothDevice device) {
        super.remove(device);
        IBeaconDevice iBeacon = (IBeaconDevice) device;
        removeFromCache(iBeacon);
        removeFromStorage(iBeacon);
    }

    /**
     * After the cache is cleared, a beacon lost before new beacons are added finds no set, so no
     * region-abandoned event fires.
     */
    @Override public void stop() {
        super.stop();
        iBeaconsCache.clear();
    }

    private List<IBeaconDevice> preProcess(List<IBeaconDevice> iBeacons) {
        List<IBeaconDevice> result = new ArrayList<>();
        for (IBeaconDevice iBeacon: iBeacons)
            result.add(preProcess(iBeacon));
        return result;
    }

    /**
     * Non-secure beacons are returned as the same instance. Secure beacons get a null unique id,
     * so ProximityDataBuffer.add leaves them out of the device buffer, while addToCache still
     * records them.
     */
    private IBeaconDevice preProcess(IBeaconDevice iBeacon) {
        // Kontakt secure devices are rebuilt with their unique id cleared
        if (isKontaktSecureDevice(iBeacon))
            return new BeaconDevice.Builder(iBeacon).uniqueId(null).build();
        else
            return iBeacon;
    }

    private boolean isKontaktSecureDevice(IBeaconDevice iBeacon) {
        // Each call reads the full set of stored secure devices and compares by DeviceContext.
        return storeManager.kontaktSecureDevices().all().contains(DeviceContext.from(iBeacon));
    }

    private void addToCache(IBeaconDevice iBeacon) {
        // Region membership comes from proximityHelper; a beacon can belong to several regions or
        // to none, and in that case nothing is cached.
        List<IBeaconRegion> regions = proximityHelper.getRegionsForIBeacon(iBeacon);
        for (IBeaconRegion region: regions)
            addToCache(region, iBeacon);
    }

    /**
     * The set is created on first use; being a HashSet, a beacon that is already present by equals
     * is not added twice.
     */
    private void addToCache(IBeaconRegion region, IBeaconDevice iBeacon) {
        Set<IBeaconDevice> iBeacons = iBeaconsCache.get(region);
        if (iBeacons == null) {
            iBeacons = new HashSet<>();
            iBeaconsCache.put(region, iBeacons);
        }

        iBeacons.add(iBeacon);
    }

    private void removeFromCache(IBeaconDevice iBeacon) {
        List<IBeaconRegion> regions = proximityHelper.getRegionsForIBeacon(iBeacon);
        for (IBeaconRegion region : regions)
            removeFromCache(region, iBeacon);
    }

    /**
     * If the region has no set, nothing happens. When removal empties the set, the handler is
     * notified first, then the region leaves the space buffer and the store. The emptied set stays
     * in the map and is reused by the next add.
     */
    private void removeFromCache(IBeaconRegion region, IBeaconDevice iBeacon) {
        Set<IBeaconDevice> iBeacons = iBeaconsCache.get(region);
        if (iBeacons != null) {
            iBeacons.remove(iBeacon);
            if (iBeacons.isEmpty()) {
                handler.handleRegionAbandoned(region);
                remove(region);
                removeFromStorage(region);
            }
        }
    }

    private void updateSpaceBufferFor(IBeaconDevice iBeacon) {
        List<IBeaconRegion> regions = proximityHelper.getRegionsForIBeacon(iBeacon);
        for (IBeaconRegion region: regions)
            add(region);
    }

    private void removeFromStorage(IBeaconDevice iBeacon) {
        storeManager.devices().remove(DeviceContext.from(iBeacon));
    }

    private void removeFromStorage(IBeaconRegion region) {
        storeManager.spaces().remove(SpaceContext.from(region));
    }
}
