/* Stand-in for the maker's scan periods (not served). */
package com.kontakt.sdk.android.ble.configuration;

public enum ScanPeriod {
    RANGING
}
