/*
 * Describes a monitored space as either an iBeacon region or an Eddystone namespace, built through
 * one of the two from() factories, each of which fills only its own group of fields and leaves the
 * other group at null or zero. isRegion and isNamespace tell the two kinds apart by which group
 * holds values, and equals and hashCode cover all seven fields, so two contexts built from equal
 * sources compare equal.
 */
package com.kontakt.proximity.domain.model.space;

import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.UUID;

public class SpaceContext {

    /**
     * Copies both proximity UUIDs plus major and minor; the namespace fields stay null, so
     * isNamespace returns false for the result.
     */
    public static SpaceContext from(IBeaconRegion region) {
        SDKPreconditions.checkNotNull(region, "Region cannot be null");
        final SpaceContext context = new SpaceContext();
        context.proximity = region.getProximity();
        context.secureProximity = region.getSecureProximity();
        context.major = region.getMajor();
        context.minor = region.getMinor();
        return context;
    }

    /**
     * Copies the namespaces and the instance ID; the proximity fields stay null and major and
     * minor stay 0, so isRegion returns false for the result.
     */
    public static SpaceContext from(IEddystoneNamespace namespace) {
        SDKPreconditions.checkNotNull(namespace, "Namespace cannot be null");
        final SpaceContext context = new SpaceContext();
        context.namespace = namespace.getNamespace();
        context.secureNamespace = namespace.getSecureNamespace();
        context.instanceId = namespace.getInstanceId();
        return context;
    }

    private UUID proximity;

    private UUID secureProximity;

    private int major;

    private int minor;

    private String namespace;

    private String secureNamespace;

    private String instanceId;

    /**
     * Uses the same seven fields as equals, which keeps equal contexts at equal hash codes.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder
                .init()
                .append(proximity)
                .append(secureProximity)
                .append(major)
                .append(minor)
                .append(namespace)
                .append(secureNamespace)
                .append(instanceId)
                .build();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (object != null && object instanceof SpaceContext) {
            final SpaceContext space = (SpaceContext) object;

            return SDKEqualsBuilder.start()
                    .equals(proximity, space.proximity)
                    .equals(secureProximity, space.secureProximity)
                    .equals(major, space.major)
                    .equals(minor, space.minor)
                    .equals(namespace, space.namespace)
                    .equals(secureNamespace, space.secureNamespace)
                    .equals(instanceId, space.instanceId)
                    .result();
        }

        return false;
    }

    public UUID proximity() {
        return proximity;
    }

    public UUID secureProximity() {
        return secureProximity;
    }

    public int major() {
        return major;
    }

    public int minor() {
        return minor;
    }

    public String namespace() {
        return namespace;
    }

    public String secureNamespace() {
        return secureNamespace;
    }

    public String instanceId() {
        return instanceId;
    }

    /**
     * True when either the plain or the secure UUID is set, so a region known only by its secure
     * UUID still counts.
     */
    public boolean isRegion() {
        return proximity != null || secureProximity != null;
    }

    /**
     * Applies the same rule as isRegion to the plain and the secure namespace.
     */
    public boolean isNamespace() {
        return namespace != null || secureNamespace != null;
    }

}
