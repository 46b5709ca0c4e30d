/* Stand-in for the maker's Eddystone frame types (not served). */
package com.kontakt.sdk.android.ble.spec;

public enum EddystoneFrameType {
    UID
}
