/* Stand-in for the maker's trigger types (not served). */
package com.kontakt.sdk.android.common.model;

public enum TriggerType {
    BEACON_DETECTED,
    BEACON_LOST
}
