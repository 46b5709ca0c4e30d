/* Stand-in for the maker's iBeacon region (not served): a value; an unset major or minor is -1, any value. */
package com.kontakt.sdk.android.ble.device;

import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

import java.util.UUID;

public class BeaconRegion implements IBeaconRegion {

    private final String identifier;
    private final UUID proximity;
    private final UUID secureProximity;
    private final int major;
    private final int minor;

    private BeaconRegion(Builder builder) {
        identifier = builder.identifier;
        proximity = builder.proximity;
        secureProximity = builder.secureProximity;
        major = builder.major;
        minor = builder.minor;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public UUID getProximity() {
        return proximity;
    }

    @Override
    public UUID getSecureProximity() {
        return secureProximity;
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
        if (!(object instanceof BeaconRegion)) {
            return false;
        }
        BeaconRegion region = (BeaconRegion) object;
        return SDKEqualsBuilder.start()
                .equals(identifier, region.identifier)
                .equals(proximity, region.proximity)
                .equals(secureProximity, region.secureProximity)
                .equals(major, region.major)
                .equals(minor, region.minor)
                .result();
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.init().append(identifier).append(proximity).append(secureProximity)
                .append(major).append(minor).build();
    }

    public static class Builder {
        private String identifier;
        private UUID proximity;
        private UUID secureProximity;
        private int major = -1;
        private int minor = -1;

        public Builder identifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder proximity(UUID proximity) {
            this.proximity = proximity;
            return this;
        }

        public Builder secureProximity(UUID secureProximity) {
            this.secureProximity = secureProximity;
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

        public BeaconRegion build() {
            return new BeaconRegion(this);
        }
    }
}
