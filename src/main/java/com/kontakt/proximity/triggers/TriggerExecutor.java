/*
 * Runs each trigger at most once per trigger id and reports the newly run triggers to the triggers
 * API in a single send call. The id-keyed map holds this state for the life of the instance, and
 * only clearExecutedTriggersCache lets a trigger with a seen id run again.
 */
package com.kontakt.proximity.triggers;

import com.kontakt.proximity.api.ITriggersAPI;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TriggerExecutor implements ITriggerExecutor {

  private final Map<UUID, ProximityTrigger> executedTriggers;
  private final ITriggersAPI triggersAPI;

  public TriggerExecutor(ITriggersAPI triggersAPI) {
    executedTriggers = new HashMap<>();
    this.triggersAPI = triggersAPI;
  }

  @Override
  public void execute(List<ProximityTrigger> triggers) {
    // A null or empty list returns before anything is sent. A non-empty list in which every
    // trigger has already run still calls send, with an empty list.
    if (triggers == null || triggers.isEmpty()) return;

    List<ProximityTrigger> nowExecuted = executeTriggers(triggers);
    triggersAPI.send(nowExecuted);
  }

  @Override
  public void clearExecutedTriggersCache() {
    executedTriggers.clear();
  }

  private List<ProximityTrigger> executeTriggers(List<ProximityTrigger> triggers) {
    List<ProximityTrigger> nowExecuted = new ArrayList<>();
    for (ProximityTrigger trigger : triggers) {
      // The check uses only the id. A different trigger object with an id already in the map is
      // skipped.
      if (!isAlreadyExecuted(trigger)) {
        trigger.execute();
        // The trigger is recorded only after execute returns. If execute throws, the trigger is
        // not recorded and the rest of the batch is not reached.
        executedTriggers.put(trigger.getId(), trigger);
        nowExecuted.add(trigger);
      }
    }

    return nowExecuted;
  }

  private boolean isAlreadyExecuted(ProximityTrigger trigger) {
    return executedTriggers.get(trigger.getId()) != null;
  }

}
