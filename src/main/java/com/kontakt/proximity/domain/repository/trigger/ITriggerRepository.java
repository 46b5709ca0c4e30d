/*
 * Contract for three separately stored trigger sets, executable, non-executable and failed, each
 * saved and read on its own, plus one clear for the whole store.
 */
package com.kontakt.proximity.domain.repository.trigger;

import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;

import java.util.Set;

public interface ITriggerRepository {

  void saveExecutable(Set<Entry<ProximityTrigger>> entries);

  void saveNonExecutable(Set<Entry<ProximityTrigger>> entries);

  void saveFailed(Set<Entry<ProximityTrigger>> entries);

  Set<Entry<ProximityTrigger>> getExecutable();

  Set<Entry<ProximityTrigger>> getNonExecutable();

  Set<Entry<ProximityTrigger>> getFailed();

  void clear();
}
