/*
 * Holds monitoring timing values in milliseconds, with defaults of 10000 for expiration, 10000 for
 * cycle interval and 15000 for cycle length, and turns them into a MonitorConfiguration. Each
 * setter checks that its value is positive before storing it, and returns this for chaining.
 */
package com.kontakt.proximity.configuration;

import com.kontakt.proximity.domain.model.configuration.MonitorConfiguration;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.concurrent.TimeUnit;

public class MonitorConfigurator implements Configurator.Monitor {

    private long expirationTime;
    private long cycleInterval;
    private long cycleLength;

    public MonitorConfigurator() {
        expirationTime = TimeUnit.SECONDS.toMillis(10);
        cycleInterval = TimeUnit.SECONDS.toMillis(10);
        cycleLength = TimeUnit.SECONDS.toMillis(15);
    }

    @Override
    public Configurator.Monitor expirationTime(long expirationTimeInMillis) {
        // Zero and negative values fail, so 1 ms is the smallest value accepted; the other two
        // setters use the same rule.
        SDKPreconditions.checkArgument(expirationTimeInMillis > 0, "Expiration time cannot be either zero or negative");
        this.expirationTime = expirationTimeInMillis;
        return this;
    }

    @Override
    public Configurator.Monitor cycleInterval(long intervalInMillis) {
        SDKPreconditions.checkArgument(intervalInMillis > 0, "Interval cannot be either zero or negative");
        this.cycleInterval = intervalInMillis;
        return this;
    }

    @Override
    public Configurator.Monitor cycleLength(long lengthInMillis) {
        // Length is checked only on its own, never against cycleInterval; the defaults already
        // pair a 15000 ms cycle with a 10000 ms interval.
        SDKPreconditions.checkArgument(lengthInMillis > 0, "Length cannot be either zero or negative");
        this.cycleLength = lengthInMillis;
        return this;
    }

    @Override
    public MonitorConfiguration build() {
        return new MonitorConfiguration(expirationTime, cycleInterval, cycleLength);
    }
}
