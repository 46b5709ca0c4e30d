/* Stand-in for the maker's proximity enum (not served). */
package com.kontakt.sdk.android.common;

public enum Proximity {
    IMMEDIATE,
    NEAR,
    FAR,
    UNKNOWN
}
