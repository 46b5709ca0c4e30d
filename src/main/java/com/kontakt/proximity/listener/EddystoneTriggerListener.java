/*
 * Receives Eddystone discovery, update and loss callbacks and turns them into trigger-handler
 * calls. Each device first goes through preProcess, which rebuilds devices found in the stored
 * secure-device set with a null unique id. The device is then buffered by the superclass and
 * placed in a map from namespace to the devices seen in it, which proximityHelper fills. When the
 * last device of a namespace is removed, the handler is told the namespace was abandoned, and the
 * namespace is dropped from the buffer and from space storage. The public constructor relies on
 * KontaktInjector to fill the injected fields before anything else runs.
 */
package com.kontakt.proximity.listener;

import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.triggers.ITriggerHandler;
import com.kontakt.proximity.util.ProximityHelper;
import com.kontakt.sdk.android.ble.device.EddystoneDevice;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class EddystoneTriggerListener extends ProximityDataBuffer implements EddystoneListener {

    @Inject
    ITriggerHandler handler;

    @Inject
    StoreManager storeManager;

    @Inject
    ProximityHelper proximityHelper;

    /**
     * Per namespace, the devices currently seen in it. A set emptied by a removal stays in the map
     * and is reused by the next addition.
     */
    private final Map<IEddystoneNamespace, Set<IEddystoneDevice>> eddystonesCache;

    public EddystoneTriggerListener() {
        KontaktInjector.get().inject(this);
        eddystonesCache = new HashMap<>();
    }

    EddystoneTriggerListener(ITriggerHandler handler, StoreManager storeManager, ProximityHelper proximityHelper,
                             Map<IEddystoneNamespace, Set<IEddystoneDevice>> eddystonesCache) {
        this.handler = handler;
        this.storeManager = storeManager;
        this.proximityHelper = proximityHelper;
        this.eddystonesCache = eddystonesCache;
    }

    @Override
    public void onEddystoneDiscovered(IEddystoneDevice eddystone, IEddystoneNamespace namespace) {
        // The same preprocessing is applied here and in onEddystoneLost, so the device added and
        // the device later removed are built the same way.
        eddystone = preProcess(eddystone);
        add(eddystone);
        handler.handleDeviceDetected(eddystone);
    }

    @Override
    public void onEddystonesUpdated(List<IEddystoneDevice> eddystones, IEddystoneNamespace namespace) {
        eddystones = preProcess(eddystones);
        add(eddystones);
        // The handler receives the whole preprocessed list at once rather than one call per
        // device.
        handler.handleNamespaceEntered(eddystones);
    }

    @Override
    public void onEddystoneLost(IEddystoneDevice eddystone, IEddystoneNamespace namespace) {
        eddystone = preProcess(eddystone);
        remove(eddystone);
        handler.handleDeviceLost(eddystone);
    }

    @Override
    protected void add(RemoteBluetoothDevice device) {
        super.add(device);
        // The cast assumes that every device reaching this override is an Eddystone; any other
        // kind would throw ClassCastException.
        IEddystoneDevice eddystone = (IEddystoneDevice) device;
        addToCache(eddystone);
    }

    protected void add(List<IEddystoneDevice> eddystones) {
        for (IEddystoneDevice eddystone : eddystones) {
            add(eddystone);
            // Batch updates also add each device's namespaces to the space buffer, which single
            // discoveries through onEddystoneDiscovered do not.
            updateSpaceBufferFor(eddystone);
        }
    }

    @Override
    protected void remove(RemoteBluetoothDevice device) {
        super.remove(device);
        IEddystoneDevice eddystone = (IEddystoneDevice) device;
        removeFromCache(eddystone);
        // After the buffer and the namespace map, the device is also dropped from device storage.
        removeFromStorage(eddystone);
    }

    @Override
    public void stop() {
        super.stop();
        // Clears the namespace map after the superclass has stopped, so a restart begins with no
        // namespaces considered occupied.
        eddystonesCache.clear();
    }

    private List<IEddystoneDevice> preProcess(List<IEddystoneDevice> eddystones) {
        List<IEddystoneDevice> result = new ArrayList<>();
        for (IEddystoneDevice eddystone : eddystones) {
            result.add(preProcess(eddystone));
        }
        return result;
    }

    private IEddystoneDevice preProcess(IEddystoneDevice eddystone) {
        // Reads the full secure-device list on each call, so a batch of n devices reads it n
        // times.
        if (isKontaktSecureDevice(eddystone)) {
            // A copy is built with its unique id set to null; other devices are returned
            // unchanged.
            return new EddystoneDevice.Builder(eddystone).uniqueId(null).build();
        } else {
            return eddystone;
        }
    }

    private boolean isKontaktSecureDevice(IEddystoneDevice eddystone) {
        // Membership is tested on the DeviceContext built from the device, so it depends on
        // DeviceContext equality.
        return storeManager.kontaktSecureDevices().all().contains(DeviceContext.from(eddystone));
    }

    private void addToCache(IEddystoneDevice eddystone) {
        List<IEddystoneNamespace> namespaces = proximityHelper.getNamespacesForEddystone(eddystone);
        for (IEddystoneNamespace namespace : namespaces) {
            addToCache(namespace, eddystone);
        }
    }

    private void addToCache(IEddystoneNamespace namespace, IEddystoneDevice eddystone) {
        Set<IEddystoneDevice> eddystones = eddystonesCache.get(namespace);
        if (eddystones == null) {
            eddystones = new HashSet<>();
            eddystonesCache.put(namespace, eddystones);
        }
        eddystones.add(eddystone);
    }

    private void removeFromCache(IEddystoneDevice eddystone) {
        // A device can belong to several namespaces, and it is removed from each one returned by
        // the helper.
        List<IEddystoneNamespace> namespaces = proximityHelper.getNamespacesForEddystone(eddystone);
        for (IEddystoneNamespace namespace : namespaces) {
            removeFromCache(namespace, eddystone);
        }
    }

    private void removeFromCache(IEddystoneNamespace namespace, IEddystoneDevice eddystone) {
        Set<IEddystoneDevice> eddystones = eddystonesCache.get(namespace);
        // A namespace that was never added to the map is skipped, so no abandonment is reported
        // for it.
        if (eddystones != null) {
            eddystones.remove(eddystone);
            if (eddystones.isEmpty()) {
                // The handler is notified first, and only then is the namespace removed from the
                // buffer and from space storage.
                handler.handleNamespaceAbandoned(namespace);
                remove(namespace);
                removeFromStorage(namespace);
            }
        }
    }

    private void updateSpaceBufferFor(IEddystoneDevice eddystone) {
        List<IEddystoneNamespace> namespaces = proximityHelper.getNamespacesForEddystone(eddystone);

        for (IEddystoneNamespace namespace : namespaces) {
            add(namespace);
        }
    }

    private void removeFromStorage(IEddystoneDevice eddystone) {
        storeManager.devices().remove(DeviceContext.from(eddystone));
    }

    private void removeFromStorage(IEddystoneNamespace namespace) {
        storeManager.spaces().remove(SpaceContext.from(namespace));
    }
}
