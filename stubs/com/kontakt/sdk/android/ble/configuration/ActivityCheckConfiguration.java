/* Stand-in for the maker's device inactivity check settings (not served). */
package com.kontakt.sdk.android.ble.configuration;

public final class ActivityCheckConfiguration {

    private final long inactivityTimeout;
    private final long checkPeriod;

    private ActivityCheckConfiguration(long inactivityTimeout, long checkPeriod) {
        this.inactivityTimeout = inactivityTimeout;
        this.checkPeriod = checkPeriod;
    }

    public static ActivityCheckConfiguration create(long inactivityTimeout, long checkPeriod) {
        return new ActivityCheckConfiguration(inactivityTimeout, checkPeriod);
    }

    public long getInactivityTimeout() {
        return inactivityTimeout;
    }
}
