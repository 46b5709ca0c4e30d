/*
 * Records a trigger firing: the trigger's ID, its execution time converted from milliseconds to
 * whole seconds, a context map supplied by the caller and an async flag, all fixed at
 * construction.
 */
package com.kontakt.proximity.domain.model.trigger;

import java.util.Map;
import java.util.UUID;

public class TriggerEvent {
    private final UUID              triggerId;
    private final long              timestamp;
    private final Map<String, String> context;
    private final boolean            async;

    public TriggerEvent(final ProximityTrigger trigger, final Map<String, String> context, final boolean async) {
        this.triggerId = trigger.getId();
        // Integer division truncates, so 1500 ms gives 1, and a trigger that was never executed
        // gives 0.
        this.timestamp = trigger.getExecutionTime() / 1000;
        this.context = context;
        this.async = async;
    }

    public UUID getTriggerId() {
        return triggerId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, String> getContext() {
        return context;
    }

    public boolean isAsync() {
        return async;
    }
}
