/* Stand-in for the maker's trigger context (not served); an unset major or minor is -1, any value. */
package com.kontakt.sdk.android.common.model;

import com.kontakt.sdk.android.common.Proximity;

import java.util.UUID;

public class TriggerContext {

    private final String trackingId;
    private final Proximity proximity;
    private final String cooldown;
    private final String sourceId;
    private final UUID proximityUUID;
    private final int major;
    private final int minor;
    private final String namespace;
    private final String instanceId;

    private TriggerContext(Builder builder) {
        trackingId = builder.trackingId;
        proximity = builder.proximity;
        cooldown = builder.cooldown;
        sourceId = builder.sourceId;
        proximityUUID = builder.proximityUUID;
        major = builder.major;
        minor = builder.minor;
        namespace = builder.namespace;
        instanceId = builder.instanceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTrackingId() {
        return trackingId;
    }

    public Proximity getProximity() {
        return proximity;
    }

    public String getCooldown() {
        return cooldown;
    }

    public String getSourceId() {
        return sourceId;
    }

    public UUID getProximityUUID() {
        return proximityUUID;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public static class Builder {
        private String trackingId;
        private Proximity proximity;
        private String cooldown;
        private String sourceId;
        private UUID proximityUUID;
        private int major = -1;
        private int minor = -1;
        private String namespace;
        private String instanceId;

        public Builder trackingId(String trackingId) {
            this.trackingId = trackingId;
            return this;
        }

        public Builder proximity(Proximity proximity) {
            this.proximity = proximity;
            return this;
        }

        public Builder cooldown(String cooldown) {
            this.cooldown = cooldown;
            return this;
        }

        public Builder sourceId(String sourceId) {
            this.sourceId = sourceId;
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

        public Builder namespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder instanceId(String instanceId) {
            this.instanceId = instanceId;
            return this;
        }

        public TriggerContext build() {
            return new TriggerContext(this);
        }
    }
}
