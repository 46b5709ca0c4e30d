/*
 * Runs lists of proximity triggers and can reset its record of triggers that have already run.
 */
package com.kontakt.proximity.triggers;

import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;

import java.util.List;

public interface ITriggerExecutor {
    void execute(List<ProximityTrigger> triggers);

    void clearExecutedTriggersCache();
}
