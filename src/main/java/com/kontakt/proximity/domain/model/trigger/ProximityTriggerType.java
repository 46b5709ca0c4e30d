/*
 * Lists the six trigger kinds; ProximityTrigger writes their ordinals into parcels.
 */
package com.kontakt.proximity.domain.model.trigger;

public enum ProximityTriggerType {
    BEACON_DETECTED,
    BEACON_LOST,
    REGION_ENTERED,
    REGION_ABANDONED,
    NAMESPACE_ENTERED,
    NAMESPACE_ABANDONED
}
