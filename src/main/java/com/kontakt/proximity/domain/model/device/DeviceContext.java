/*
 * Wraps a Bluetooth device's unique ID as a value object: from() takes the ID from a scanned
 * device, and equals and hashCode both use only that ID, so two contexts built from the same
 * device compare equal and collapse to one entry in hash sets and maps.
 */
package com.kontakt.proximity.domain.model.device;

import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;
import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

public class DeviceContext {

    /**
     * Rejects a null device through the precondition check before reading its ID.
     */
    public static DeviceContext from(RemoteBluetoothDevice bluetoothDevice) {
        SDKPreconditions.checkNotNull(bluetoothDevice, "Device cannot be null");
        return new DeviceContext(bluetoothDevice.getUniqueId());
    }

    private final String uniqueId;

    public DeviceContext(final String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String uniqueId() {
        return uniqueId;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder
                .init()
                .append(uniqueId)
                .build();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (object != null && object instanceof DeviceContext) {
            final DeviceContext device = (DeviceContext) object;

            return SDKEqualsBuilder.start()
                    .equals(uniqueId, device.uniqueId)
                    .result();
        }

        return false;
    }
}
