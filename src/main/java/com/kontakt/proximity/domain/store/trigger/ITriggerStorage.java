/*
 * Contract for keeping proximity triggers in three groups (executable, non-executable and failed),
 * with store and read calls for each group, dropping of the failed group, and a full clear.
 */
package com.kontakt.proximity.domain.store.trigger;

import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;

import java.util.List;

public interface ITriggerStorage {

    void storeExecutable(List<ProximityTrigger> triggers);

    void storeNonExecutable(List<ProximityTrigger> triggers);

    void storeFailed(List<ProximityTrigger> triggers);

    List<ProximityTrigger> executable();

    List<ProximityTrigger> nonExecutable();

    List<ProximityTrigger> failed();

    void removeFailed();

    void clear();
}
