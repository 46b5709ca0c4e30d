/* Stand-in for the maker's trigger executors (not served). */
package com.kontakt.sdk.android.common.model;

public enum TriggerExecutorType {
    CLOUD,
    PROXIMITY_SDK
}
