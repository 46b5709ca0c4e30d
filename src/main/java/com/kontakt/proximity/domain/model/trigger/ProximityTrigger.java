/*
 * Models a proximity trigger that can be fired, built from an SDK Trigger, from a Parcel or
 * through the Builder. The Trigger constructor converts the context first and then derives the
 * type from it, so the ProximityTriggerType depends on which fields of that context are set. The
 * executable flag and executionTime are the only mutable state: a caller sets the flag, and
 * execute() stamps the time only while the flag is set. Equality and hashing rest on name, type
 * and context, and the Parcel format writes and reads the fields in one fixed order.
 */
package com.kontakt.proximity.domain.model.trigger;

import android.os.Parcel;
import android.os.Parcelable;

import com.kontakt.sdk.android.common.model.Trigger;
import com.kontakt.sdk.android.common.model.TriggerExecutorType;
import com.kontakt.sdk.android.common.model.TriggerType;
import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

import java.util.List;
import java.util.UUID;

public class ProximityTrigger implements Parcelable {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * id is kept and parcelled but takes no part in equals or hashCode, so two triggers with
     * different IDs but the same name, type and context are equal.
     */
    private final UUID                id;
    private final String              name;
    private final List<String>        activityId;
    private final ProximityTriggerType type;
    private final ProximityTriggerContext context;
    private final TriggerExecutorType executor;

    /**
     * Only the Parcel constructor sets these, so a trigger from the Builder or from a Trigger
     * starts not executable with executionTime 0.
     */
    private boolean                   executable;
    private long                      executionTime;

    /**
     * Delegates to an empty Builder, which leaves every final field null.
     */
    private ProximityTrigger() {
        this(new Builder());
    }

    ProximityTrigger(Builder builder) {
        id = builder.id;
        name = builder.name;
        type = builder.type;
        context = builder.context;
        activityId = builder.activityIds;
        executor = builder.executor;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A -1 int stands for a null enum and any
     * other value indexes values(), so reordering the constants of either enum changes which value
     * a parcel restores.
     */
    protected ProximityTrigger(Parcel in) {
        id = (UUID) in.readSerializable();
        name = in.readString();
        activityId = in.createStringArrayList();
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : ProximityTriggerType.values()[tmpType];
        context = in.readParcelable(ProximityTriggerContext.class.getClassLoader());
        executable = in.readByte() != 0;
        executionTime = in.readLong();
        int tmpExecutor = in.readInt();
        executor = tmpExecutor == -1 ? null : TriggerExecutorType.values()[tmpExecutor];
    }

    /**
     * The context must be assigned before determineType runs, because that method reads
     * this.context; a null trigger context is rejected by ProximityTriggerContext.fromContext.
     */
    public ProximityTrigger(final Trigger trigger) {
        id = trigger.getId();
        name = trigger.getName();
        context = ProximityTriggerContext.fromContext(trigger.getContext());
        activityId = trigger.getActivityIds();
        executor = trigger.getExecutor();
        type = determineType(trigger);
    }

    public void setExecutable(boolean executable) {
        this.executable = executable;
    }

    public boolean isExecutable() {
        return executable;
    }

    /**
     * Records the current wall-clock time in milliseconds, but only when executable is true;
     * otherwise the previous executionTime is left as it was.
     */
    public void execute() {
        if (executable) {
            executionTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (object != null && object instanceof ProximityTrigger) {
            final ProximityTrigger trigger = (ProximityTrigger) object;

            return SDKEqualsBuilder.start()
                    .equals(name, trigger.name)
                    .equals(type, trigger.type)
                    .equals(context, trigger.context)
                    .result();
        }

        return false;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder
                .init()
                .append(name)
                .append(type)
                .append(context)
                .build();
    }

    /**
     * For example, a REGION_ENTERED trigger with major 1 and minor 2 prints as REGION_ENTERED
     * [uuid, 1, 2], where uuid is the proximity UUID; a null type or a null context falls back to
     * Object.toString.
     */
    @Override
    public String toString() {
        if (type != null && context != null) {
            final StringBuilder description = new StringBuilder(type.name());

            switch (type) {
                case BEACON_DETECTED:
                case BEACON_LOST:
                    description.append(" [").append(context.getTrackingId()).append("]");
                    break;
                case NAMESPACE_ENTERED:
                case NAMESPACE_ABANDONED:
                    description.append(" [");
                    description.append(context.getNamespace());
                    description.append("]");
                    break;
                case REGION_ENTERED:
                case REGION_ABANDONED:
                    description.append(" [");
                    description.append(context.getProximityUUID());
                    description.append(", ");
                    description.append(context.getMajor());
                    description.append(", ");
                    description.append(context.getMinor());
                    description.append("]");
                    break;
                default:
                    throw new IllegalStateException("Wrong trigger type");
            }

            return description.toString();
        }

        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.id);
        dest.writeString(this.name);
        dest.writeStringList(this.activityId);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeParcelable(this.context, flags);
        dest.writeByte(this.executable ? (byte) 1 : (byte) 0);
        dest.writeLong(this.executionTime);
        dest.writeInt(this.executor == null ? -1 : this.executor.ordinal());
    }

    public static final Creator<ProximityTrigger> CREATOR = new Creator<ProximityTrigger>() {
        @Override
        public ProximityTrigger createFromParcel(Parcel source) {
            return new ProximityTrigger(source);
        }

        @Override
        public ProximityTrigger[] newArray(int size) {
            return new ProximityTrigger[size];
        }
    };

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ProximityTriggerType getType() {
        return type;
    }

    public List<String> getActivityIds() {
        return activityId;
    }

    public ProximityTriggerContext getContext() {
        return context;
    }

    public TriggerExecutorType getExecutor() {
        return executor;
    }

    public long getExecutionTime() {
        return executionTime;
    }

    /**
     * The three checks run in sequence and each one overwrites type, so when a context matches
     * more than one kind, namespace beats region and region beats device. Any trigger type other
     * than BEACON_DETECTED maps to the lost or abandoned variant, and a context that matches none
     * of the kinds yields null.
     */
    private ProximityTriggerType determineType(final Trigger trigger) {
        ProximityTriggerType type = null;

        if (context.isDeviceTriggerContext()) {
            if (trigger.getType() == TriggerType.BEACON_DETECTED) {
                type = ProximityTriggerType.BEACON_DETECTED;
            } else {
                type = ProximityTriggerType.BEACON_LOST;
            }
        }

        if (context.isRegionTriggerContext()) {
            if (trigger.getType() == TriggerType.BEACON_DETECTED) {
                type = ProximityTriggerType.REGION_ENTERED;
            } else {
                type = ProximityTriggerType.REGION_ABANDONED;
            }
        }

        if (context.isNamespaceTriggerContext()) {
            if (trigger.getType() == TriggerType.BEACON_DETECTED) {
                type = ProximityTriggerType.NAMESPACE_ENTERED;
            } else {
                type = ProximityTriggerType.NAMESPACE_ABANDONED;
            }
        }

        return type;
    }

    /**
     * The fields are package-private so the ProximityTrigger constructor reads them directly;
     * executable and executionTime cannot be set here.
     */
    public static class Builder {

        UUID               id;
        String             name;
        ProximityTriggerType type;
        ProximityTriggerContext context;
        List<String>       activityIds;
        TriggerExecutorType executor;

        public Builder id(final UUID id) {
            this.id = id;
            return this;
        }

        public Builder name(final String name) {
            this.name = name;
            return this;
        }

        public Builder type(final ProximityTriggerType type) {
            this.type = type;
            return this;
        }

        public Builder context(final ProximityTriggerContext context) {
            this.context = context;
            return this;
        }

        public Builder activityIds(List<String> activityId) {
            this.activityIds = activityId;
            return this;
        }

        public Builder executor(TriggerExecutorType executor) {
            this.executor = executor;
            return this;
        }

        /**
         * Performs no validation, so any unset field becomes null in the trigger.
         */
        public ProximityTrigger build() {
            return new ProximityTrigger(this);
        }
    }

}
