/* Stand-in for the maker's scan modes (not served). */
package com.kontakt.sdk.android.ble.configuration;

public enum ScanMode {
    LOW_POWER
}
