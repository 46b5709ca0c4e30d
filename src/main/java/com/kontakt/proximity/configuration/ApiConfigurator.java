/*
 * Collects API settings through chained calls and turns them into an ApiConfiguration. Headers and
 * params go into separate maps, and the sync interval starts at the one-minute minimum. build()
 * passes the current maps and interval on.
 */
package com.kontakt.proximity.configuration;

import com.kontakt.proximity.domain.model.configuration.ApiConfiguration;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiConfigurator implements Configurator.Api {

    /**
     * One minute, 60000 ms; it is both the default and the lowest interval that syncInterval
     * accepts.
     */
    private static final long MINIMAL_SYNC_INTERVAL = TimeUnit.MINUTES.toMillis(1);
    private long syncInterval;
    private Map<String, String> headers;
    private Map<String, String> params;

    public ApiConfigurator() {
        syncInterval = MINIMAL_SYNC_INTERVAL;
        headers = new HashMap<String, String>();
        params = new HashMap<String, String>();
    }

    @Override
    public Configurator.Api addHeader(String key, String value) {
        SDKPreconditions.checkNotNull(key, "Header key cannot be null");
        SDKPreconditions.checkNotNull(value, "Header value cannot be null");
        // A repeated key replaces the earlier value, so the last call wins; addParam behaves the
        // same way.
        headers.put(key, value);
        return this;
    }

    @Override
    public Configurator.Api addParam(String key, String value) {
        SDKPreconditions.checkNotNull(key, "Param key cannot be null");
        SDKPreconditions.checkNotNull(value, "Param value cannot be null");
        params.put(key, value);
        return this;
    }

    @Override
    public Configurator.Api syncInterval(long intervalInMillis) {
        // The lower bound is inclusive: 60000 passes the check, 59999 fails it.
        SDKPreconditions.checkArgument(intervalInMillis >= MINIMAL_SYNC_INTERVAL,
                String.format("Interval must be longer than %d milliseconds.", MINIMAL_SYNC_INTERVAL));
        this.syncInterval = intervalInMillis;
        return this;
    }

    @Override
    public ApiConfiguration build() {
        return new ApiConfiguration(headers, params, syncInterval);
    }
}
