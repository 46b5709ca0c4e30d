/*
 * Carries three long settings, expirationTime, interval and length, fixed at construction. equals
 * and hashCode are built from the same three values in the same order.
 */
package com.kontakt.proximity.domain.model.configuration;

import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

public class MonitorConfiguration {

    private final long expirationTime;

    private final long interval;

    private final long length;

    /**
     * No range checks are made, so zero or negative values are kept as given. The units are not
     * fixed by this class and must match whatever reads them.
     */
    public MonitorConfiguration(long expirationTime, long interval, long length) {
        this.expirationTime = expirationTime;
        this.interval = interval;
        this.length = length;
    }

    public long expirationTime() {
        return expirationTime;
    }

    public long interval() {
        return interval;
    }

    public long length() {
        return length;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other == null) || !(other instanceof MonitorConfiguration)) {
            return false;
        }
        MonitorConfiguration that = (MonitorConfiguration) other;
        // Fields are compared in the same order they are appended in hashCode. Two instances built
        // with identical arguments, for example (1000, 500, 200) twice, are equal and share a hash
        // code.
        return SDKEqualsBuilder.start()
                .equals(this.expirationTime, that.expirationTime)
                .equals(this.interval, that.interval)
                .equals(this.length, that.length)
                .result();
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.init()
                .append(expirationTime)
                .append(interval)
                .append(length)
                .build();
    }
}
