/* Stand-in for the maker's scan settings (not served): keeps what it is given. */
package com.kontakt.sdk.android.ble.manager;

import com.kontakt.sdk.android.ble.configuration.ActivityCheckConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.spec.EddystoneFrameType;

import java.util.Collection;

public final class ScanConfiguration {

    private ScanMode scanMode;
    private ScanPeriod scanPeriod;
    private ActivityCheckConfiguration activityCheckConfiguration;
    private long deviceUpdateCallbackInterval;
    private Collection<EddystoneFrameType> eddystoneFrameTypes;
    private boolean monitoringEnabled;

    public ScanConfiguration scanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
        return this;
    }

    public ScanConfiguration scanPeriod(ScanPeriod scanPeriod) {
        this.scanPeriod = scanPeriod;
        return this;
    }

    public ScanConfiguration activityCheckConfiguration(ActivityCheckConfiguration activityCheckConfiguration) {
        this.activityCheckConfiguration = activityCheckConfiguration;
        return this;
    }

    public ScanConfiguration deviceUpdateCallbackInterval(long interval) {
        this.deviceUpdateCallbackInterval = interval;
        return this;
    }

    public ScanConfiguration eddystoneFrameTypes(Collection<EddystoneFrameType> eddystoneFrameTypes) {
        this.eddystoneFrameTypes = eddystoneFrameTypes;
        return this;
    }

    public ScanConfiguration monitoringEnabled(boolean monitoringEnabled) {
        this.monitoringEnabled = monitoringEnabled;
        return this;
    }

    public ActivityCheckConfiguration getActivityCheckConfiguration() {
        return activityCheckConfiguration;
    }
}
