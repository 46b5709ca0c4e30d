/* Stand-in for the maker's Eddystone namespace (not served): a value; an unset instance id is null, any value. */
package com.kontakt.sdk.android.ble.device;

import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

public class EddystoneNamespace implements IEddystoneNamespace {

    private final String identifier;
    private final String namespace;
    private final String secureNamespace;
    private final String instanceId;

    private EddystoneNamespace(Builder builder) {
        identifier = builder.identifier;
        namespace = builder.namespace;
        secureNamespace = builder.secureNamespace;
        instanceId = builder.instanceId;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public String getSecureNamespace() {
        return secureNamespace;
    }

    @Override
    public String getInstanceId() {
        return instanceId;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EddystoneNamespace)) {
            return false;
        }
        EddystoneNamespace other = (EddystoneNamespace) object;
        return SDKEqualsBuilder.start()
                .equals(identifier, other.identifier)
                .equals(namespace, other.namespace)
                .equals(secureNamespace, other.secureNamespace)
                .equals(instanceId, other.instanceId)
                .result();
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.init().append(identifier).append(namespace).append(secureNamespace)
                .append(instanceId).build();
    }

    public static class Builder {
        private String identifier;
        private String namespace;
        private String secureNamespace;
        private String instanceId;

        public Builder identifier(String identifier) {
            this.identifier = identifier;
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

        public EddystoneNamespace build() {
            return new EddystoneNamespace(this);
        }
    }
}
