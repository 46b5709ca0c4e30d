/*
 * Groups one ApiConfiguration and one MonitorConfiguration into a single object. Its equals and
 * hashCode delegate to those two parts, so two Configurations are compared through the parts' own
 * equals and hashCode.
 */
package com.kontakt.proximity.domain.model.configuration;

import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

public class Configuration {
    private final ApiConfiguration api;

    private final MonitorConfiguration monitor;

    /**
     * Neither part is checked, so either may be null; api() or monitor() then return null to
     * callers.
     */
    public Configuration(ApiConfiguration api, MonitorConfiguration monitor) {
        this.api = api;
        this.monitor = monitor;
    }

    public ApiConfiguration api() {
        return api;
    }

    public MonitorConfiguration monitor() {
        return monitor;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other == null) || !(other instanceof Configuration)) {
            return false;
        }
        Configuration that = (Configuration) other;
        return SDKEqualsBuilder.start()
                .equals(this.api, that.api)
                .equals(this.monitor, that.monitor)
                .result();
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.init()
                .append(api)
                .append(monitor)
                .build();
    }
}
