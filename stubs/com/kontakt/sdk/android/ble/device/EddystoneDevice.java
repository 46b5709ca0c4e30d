/* Stand-in for the maker's Eddystone device (not served): a value with a copy builder. */
package com.kontakt.sdk.android.ble.device;

import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

public class EddystoneDevice implements IEddystoneDevice {

    private final String uniqueId;
    private final String namespace;
    private final String instanceId;

    private EddystoneDevice(Builder builder) {
        uniqueId = builder.uniqueId;
        namespace = builder.namespace;
        instanceId = builder.instanceId;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public String getInstanceId() {
        return instanceId;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EddystoneDevice)) {
            return false;
        }
        EddystoneDevice device = (EddystoneDevice) object;
        return SDKEqualsBuilder.start()
                .equals(uniqueId, device.uniqueId)
                .equals(namespace, device.namespace)
                .equals(instanceId, device.instanceId)
                .result();
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.init().append(uniqueId).append(namespace).append(instanceId).build();
    }

    public static class Builder {
        private String uniqueId;
        private String namespace;
        private String instanceId;

        public Builder() {
        }

        public Builder(IEddystoneDevice device) {
            uniqueId = device.getUniqueId();
            namespace = device.getNamespace();
            instanceId = device.getInstanceId();
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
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

        public EddystoneDevice build() {
            return new EddystoneDevice(this);
        }
    }
}
