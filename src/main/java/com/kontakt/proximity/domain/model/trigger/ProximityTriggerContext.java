/*
 * Holds the matching data for a proximity trigger: a tracking ID for a single device, an iBeacon
 * proximity UUID with major and minor for a region, or an Eddystone namespace with an instance ID,
 * plus cooldown, source ID and proximity. Each factory or constructor fills only the fields its
 * source provides. isDeviceTriggerContext, isRegionTriggerContext and isNamespaceTriggerContext
 * decide the kind by which fields are non-empty, and ProximityTrigger uses them to pick its type.
 * Equals and hashCode cover all eleven fields, and the Parcel constructor mirrors writeToParcel
 * field by field.
 */
package com.kontakt.proximity.domain.model.trigger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.kontakt.sdk.android.common.Proximity;
import com.kontakt.sdk.android.common.model.TriggerContext;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.UUID;

public class ProximityTriggerContext implements Parcelable {

    /**
     * The three factories reject null input before delegating to the matching constructor.
     */
    public static ProximityTriggerContext fromContext(TriggerContext triggerContext) {
        SDKPreconditions.checkNotNull(triggerContext, "Trigger context cannot be null");
        return new ProximityTriggerContext(triggerContext);
    }

    public static ProximityTriggerContext fromRegion(IBeaconRegion region) {
        SDKPreconditions.checkNotNull(region, "Region cannot be null");
        return new ProximityTriggerContext(region);
    }

    public static ProximityTriggerContext fromNamespace(IEddystoneNamespace namespace) {
        SDKPreconditions.checkNotNull(namespace, "Namespace cannot be null");
        return new ProximityTriggerContext(namespace);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Which of the fields below hold values depends on how the context was built: fields a source
     * does not provide stay null, or 0 for major and minor, except through the Builder, which
     * starts major and minor at -1.
     */
    private String   cooldown;
    private String   sourceId;
    private String   trackingId;
    private Proximity proximity;

    private UUID proximityUUID;

    private UUID secureProximityUUID;

    private int major;

    private int minor;

    private String namespace;

    private String secureNamespace;

    private String instanceId;

    /**
     * Delegates to an empty Builder, so major and minor become -1 and instanceId gets the
     * builder's default text.
     */
    private ProximityTriggerContext() {
        this(new Builder());
    }

    ProximityTriggerContext(Builder builder) {
        cooldown = builder.cooldown;
        sourceId = builder.sourceId;
        trackingId = builder.trackingId;
        proximity = builder.proximity;
        proximityUUID = builder.proximityUUID;
        secureProximityUUID = builder.secureProximityUUID;
        major = builder.major;
        minor = builder.minor;
        namespace = builder.namespace;
        secureNamespace = builder.secureNamespace;
        instanceId = builder.instanceId;
    }

    /**
     * Copies the tracking, cooldown, source, proximity, region and namespace data of an SDK
     * trigger context; the secure UUID and the secure namespace are not read here and stay null.
     */
    ProximityTriggerContext(TriggerContext triggerContext) {
        trackingId = triggerContext.getTrackingId();
        proximity = triggerContext.getProximity();
        cooldown = triggerContext.getCooldown();
        sourceId = triggerContext.getSourceId();
        proximityUUID = triggerContext.getProximityUUID();
        major = triggerContext.getMajor();
        minor = triggerContext.getMinor();
        namespace = triggerContext.getNamespace();
        instanceId = triggerContext.getInstanceId();
    }

    /**
     * Only the region fields are set, so isRegionTriggerContext is true exactly when the region's
     * proximity UUID is non-null, and the other two checks are false.
     */
    ProximityTriggerContext(IBeaconRegion region) {
        proximityUUID = region.getProximity();
        secureProximityUUID = region.getSecureProximity();
        major = region.getMajor();
        minor = region.getMinor();
    }

    /**
     * Only the namespace fields are set; isNamespaceTriggerContext then depends on the plain
     * namespace being non-empty, so a namespace known only by its secure form does not count.
     */
    ProximityTriggerContext(IEddystoneNamespace namespace) {
        this.namespace = namespace.getNamespace();
        secureNamespace = namespace.getSecureNamespace();
        instanceId = namespace.getInstanceId();
    }

    /**
     * Reads in the same order writeToParcel writes; proximity comes back from its ordinal, with -1
     * meaning null.
     */
    protected ProximityTriggerContext(Parcel in) {
        cooldown = in.readString();
        sourceId = in.readString();
        trackingId = in.readString();
        int tmpProximity = in.readInt();
        proximity = tmpProximity == -1 ? null : Proximity.values()[tmpProximity];
        proximityUUID = (UUID) in.readSerializable();
        secureProximityUUID = (UUID) in.readSerializable();
        major = in.readInt();
        minor = in.readInt();
        namespace = in.readString();
        secureNamespace = in.readString();
        instanceId = in.readString();
    }

    /**
     * Every field takes part, so two contexts for the same region compare unequal whenever any
     * extra field, such as cooldown or the secure UUID, differs. This also affects
     * ProximityTrigger equality, which includes the context.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (object != null && object instanceof ProximityTriggerContext) {
            final ProximityTriggerContext context = (ProximityTriggerContext) object;

            return SDKEqualsBuilder.start()
                    .equals(cooldown, context.cooldown)
                    .equals(sourceId, context.sourceId)
                    .equals(trackingId, context.trackingId)
                    .equals(proximity, context.proximity)
                    .equals(proximityUUID, context.proximityUUID)
                    .equals(secureProximityUUID, context.secureProximityUUID)
                    .equals(major, context.major)
                    .equals(minor, context.minor)
                    .equals(namespace, context.namespace)
                    .equals(secureNamespace, context.secureNamespace)
                    .equals(instanceId, context.instanceId)
                    .result();
        }

        return false;
    }

    /**
     * Uses the same eleven fields as equals.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder
                .init()
                .append(cooldown)
                .append(sourceId)
                .append(trackingId)
                .append(proximity)
                .append(proximityUUID)
                .append(secureProximityUUID)
                .append(major)
                .append(minor)
                .append(namespace)
                .append(secureNamespace)
                .append(instanceId)
                .build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cooldown);
        dest.writeString(this.sourceId);
        dest.writeString(this.trackingId);
        dest.writeInt(this.proximity == null ? -1 : this.proximity.ordinal());
        dest.writeSerializable(this.proximityUUID);
        dest.writeSerializable(this.secureProximityUUID);
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeString(this.namespace);
        dest.writeString(this.secureNamespace);
        dest.writeString(this.instanceId);
    }

    public static final Creator<ProximityTriggerContext> CREATOR = new Creator<ProximityTriggerContext>() {
        @Override
        public ProximityTriggerContext createFromParcel(Parcel source) {
            return new ProximityTriggerContext(source);
        }

        @Override
        public ProximityTriggerContext[] newArray(int size) {
            return new ProximityTriggerContext[size];
        }
    };

    /**
     * TextUtils.isEmpty treats both null and an empty string as absent.
     */
    public boolean isDeviceTriggerContext() {
        return !TextUtils.isEmpty(trackingId);
    }

    /**
     * Only the plain proximity UUID counts, so a context with only secureProximityUUID set is not
     * a region context.
     */
    public boolean isRegionTriggerContext() {
        return proximityUUID != null;
    }

    public boolean isNamespaceTriggerContext() {
        return !TextUtils.isEmpty(namespace);
    }

    public String getCooldown() {
        return cooldown;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public Proximity getProximity() {
        return proximity;
    }

    public UUID getProximityUUID() {
        return proximityUUID;
    }

    public UUID getSecureProximityUUID() {
        return secureProximityUUID;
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

    public String getSecureNamespace() {
        return secureNamespace;
    }

    public String getInstanceId() {
        return instanceId;
    }

    /**
     * The fields are package-private so the context constructor copies them directly; build()
     * performs no validation.
     */
    public static class Builder {

        String cooldown;

        String sourceId;

        String trackingId;

        Proximity proximity;

        UUID proximityUUID;

        UUID secureProximityUUID;

        /**
         * Major and minor start at -1, while the other constructors leave an unset int at 0, so a
         * built context without explicit values is unequal to one made from a region or a
         * TriggerContext.
         */
        int major = -1;

        int minor = -1;

        String namespace;

        String secureNamespace;

        /**
         * instanceId starts at this fixed text rather than null, so it is non-null unless the
         * caller overrides it.
         */
        String instanceId = "Any instance ID";

        public Builder cooldown(final String cooldown) {
            this.cooldown = cooldown;
            return this;
        }

        public Builder sourceId(final String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder trackingId(final String trackingId) {
            this.trackingId = trackingId;
            return this;
        }

        public Builder proximity(final Proximity proximity) {
            this.proximity = proximity;
            return this;
        }

        public Builder proximityUUID(UUID proximityUUID) {
            this.proximityUUID = proximityUUID;
            return this;
        }

        public Builder secureProximityUUID(UUID secureProximityUUID) {
            this.secureProximityUUID = secureProximityUUID;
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

        public Builder secureNamespace(String secureNamespace) {
            this.secureNamespace = secureNamespace;
            return this;
        }

        public Builder instanceId(String instanceId) {
            this.instanceId = instanceId;
            return this;
        }

        /**
         * Each call creates a new context from the builder's current values, so the builder can be
         * reused after changing a field.
         */
        public ProximityTriggerContext build() {
            return new ProximityTriggerContext(this);
        }
    }

}
