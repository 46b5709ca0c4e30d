/* Stand-in for the maker's device models (not served). */
package com.kontakt.sdk.android.common.model;

public enum Model {
    BEACON_PRO,
    SMART_BEACON
}
