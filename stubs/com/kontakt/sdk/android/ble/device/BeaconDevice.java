/* Stand-in for the maker's iBeacon device (not served): a value with a copy builder. */
package com.kontakt.sdk.android.ble.device;

import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

import java.util.UUID;

public class BeaconDevice implements IBeaconDevice {

    private final String uniqueId;
    private final UUID proximityUUID;
    private final int major;
    private final int minor;

    private BeaconDevice(Builder builder) {
        uniqueId = builder.uniqueId;
        proximityUUID = builder.proximityUUID;
        major = builder.major;
        minor = builder.minor;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public UUID getProximityUUID() {
        return proximityUUID;
    }

    @Override
    public int getMajor() {
        return major;
    }

    @Override
    public int getMinor() {
        return minor;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof BeaconDevice)) {
            return false;
        }
        BeaconDevice device = (BeaconDevice) object;
        return SDKEqualsBuilder.start()
                .equals(uniqueId, device.uniqueId)
                .equals(proximityUUID, device.proximityUUID)
                .equals(major, device.major)
                .equals(minor, device.minor)
                .result();
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.init().append(uniqueId).append(proximityUUID).append(major).append(minor).build();
    }

    public static class Builder {
        private String uniqueId;
        private UUID proximityUUID;
        private int major;
        private int minor;

        public Builder() {
        }

        public Builder(IBeaconDevice device) {
            uniqueId = device.getUniqueId();
            proximityUUID = device.getProximityUUID();
            major = device.getMajor();
            minor = device.getMinor();
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder proximityUUID(UUID proximityUUID) {
            this.proximityUUID = proximityUUID;
            return this;
        }

        public Builder major(int major) {
            this.major = major;
            return this;
        }

        public Builder minor(int minor) {
            this.minor = minor;
            return this;
        }

        public BeaconDevice build() {
            return new BeaconDevice(this);
        }
    }
}
