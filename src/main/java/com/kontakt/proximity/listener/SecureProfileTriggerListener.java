/*
 * Turns secure-profile scan callbacks into buffered devices and handler events. Each profile is
 * converted to a RemoteBluetoothDevice before use. Discoveries and losses reach both the buffer
 * and the handler, while updates only refresh the buffer. A lost device is also deleted from the
 * device store.
 */
package com.kontakt.proximity.listener;

import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.triggers.ITriggerHandler;
import com.kontakt.sdk.android.ble.manager.listeners.SecureProfileListener;
import com.kontakt.sdk.android.common.profile.ISecureProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;
import com.kontakt.sdk.android.common.util.SecureProfileUtils;

import java.util.List;

import javax.inject.Inject;

public class SecureProfileTriggerListener extends ProximityDataBuffer implements SecureProfileListener {

    @Inject ITriggerHandler handler;
    @Inject StoreManager storeManager;

    public SecureProfileTriggerListener() {
        super();
        KontaktInjector.get().inject(this);
    }

    SecureProfileTriggerListener(ITriggerHandler handler, StoreManager storeManager) {
        super();
        this.handler = handler;
        this.storeManager = storeManager;
    }

    @Override
    public void onProfileDiscovered(ISecureProfile iSecureProfile) {
        RemoteBluetoothDevice device = SecureProfileUtils.asRemoteBluetoothDevice(iSecureProfile);
        add(device);
        handler.handleDeviceDetected(device);
    }

    @Override
    public void onProfilesUpdated(List<ISecureProfile> iSecureProfiles) {
        add(iSecureProfiles);
    }

    @Override
    public void onProfileLost(ISecureProfile iSecureProfile) {
        RemoteBluetoothDevice device = SecureProfileUtils.asRemoteBluetoothDevice(iSecureProfile);
        remove(device);
        handler.handleDeviceLost(device);
    }

    @Override protected void remove(RemoteBluetoothDevice device) {
        super.remove(device);
        storeManager.devices().remove(DeviceContext.from(device));
    }

    /**
     * Each converted device goes through the inherited add, which buffers it only if it has a
     * unique id.
     */
    private void add(List<ISecureProfile> iSecureProfiles) {
        List<RemoteBluetoothDevice> devices = SecureProfileUtils.asRemoteBluetoothDevices(iSecureProfiles);
        for (RemoteBluetoothDevice device: devices) {
            add(device);
        }
    }
}
