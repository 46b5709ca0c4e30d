/*
 * Holds two string maps, named headers and params, together with a sync interval, and defines
 * value equality over all three fields. equals and hashCode read the same three fields, so equal
 * instances produce equal hash codes as long as the maps are not changed.
 */
package com.kontakt.proximity.domain.model.configuration;

import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

import java.util.Map;

public class ApiConfiguration {
    private final long syncInterval;

    private final Map<String, String> headers;

    private final Map<String, String> params;

    /**
     * The maps are stored as passed, not copied, and the accessors return those same objects. A
     * caller that mutates one therefore changes this instance's equality and hash code afterwards.
     */
    public ApiConfiguration(Map<String, String> headers, Map<String, String> params,
                            long syncInterval) {
        this.syncInterval = syncInterval;
        this.headers = headers;
        this.params = params;
    }

    public Map<String, String> headers() {
        return this.headers;
    }

    public Map<String, String> params() {
        return this.params;
    }

    public long syncInterval() {
        return syncInterval;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The class is not final, so the instanceof test lets a subclass instance compare equal
        // when its three fields match.
        if ((other == null) || !(other instanceof ApiConfiguration)) {
            return false;
        }
        ApiConfiguration that = (ApiConfiguration) other;
        return SDKEqualsBuilder.start()
                .equals(this.headers, that.headers)
                .equals(this.params, that.params)
                .equals(this.syncInterval, that.syncInterval)
                .result();
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.init()
                .append(headers)
                .append(params)
                .append(syncInterval)
                .build();
    }
}
