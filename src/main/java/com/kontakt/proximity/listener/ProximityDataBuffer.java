/*
 * Records the devices and spaces seen between start() and stop(), for callers to read through
 * read-only views. Subclasses call the protected add and remove methods from scan callbacks. Those
 * calls change the maps only while buffering is on.
 */
package com.kontakt.proximity.listener;

import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ProximityDataBuffer {

    /**
     * Keyed by the device's unique id; devices without one are never stored.
     */
    private final Map<String, DeviceContext> devicesBuffer;
    /**
     * Keyed by SpaceContext.hashCode(), so two spaces count as one entry exactly when their hash
     * codes match.
     */
    private final Map<Integer, SpaceContext> spacesBuffer;
    private boolean buffering;

    protected ProximityDataBuffer() {
        devicesBuffer = new ConcurrentHashMap<>();
        spacesBuffer = new ConcurrentHashMap<>();
    }

    /**
     * Each session starts from empty maps.
     */
    public void start() {
        buffering = true;
        devicesBuffer.clear();
        spacesBuffer.clear();
    }

    /**
     * Contents are kept after stopping, so they can still be read.
     */
    public void stop() {
        buffering = false;
    }

    /**
     * The returned view is backed by the live map and reflects later changes, but it cannot be
     * modified.
     */
    public Map<String, DeviceContext> getDevices() {
        return Collections.unmodifiableMap(devicesBuffer);
    }

    public Map<Integer, SpaceContext> getSpaces() {
        return Collections.unmodifiableMap(spacesBuffer);
    }

    /**
     * A device with a null unique id is skipped, which also keeps null keys out of the
     * ConcurrentHashMap.
     */
    protected void add(RemoteBluetoothDevice device) {
        String uniqueId = device.getUniqueId();
        if (buffering && uniqueId != null) {
            devicesBuffer.put(device.getUniqueId(), DeviceContext.from(device));
        }
    }

    protected void remove(RemoteBluetoothDevice device) {
        String uniqueId = device.getUniqueId();
        if (buffering && uniqueId != null) {
            devicesBuffer.remove(device.getUniqueId());
        }
    }

    protected void add(IBeaconRegion region) {
        add(SpaceContext.from(region));
    }

    protected void remove(IBeaconRegion region) {
        remove(SpaceContext.from(region));
    }

    protected void add(IEddystoneNamespace namespace) {
        add(SpaceContext.from(namespace));
    }

    protected void remove(IEddystoneNamespace namespace) {
        remove(SpaceContext.from(namespace));
    }

    private void add(SpaceContext space) {
        if (buffering) {
            spacesBuffer.put(space.hashCode(), space);
        }
    }

    private void remove(SpaceContext space) {
        if (buffering) {
            spacesBuffer.remove(space.hashCode());
        }
    }
}
