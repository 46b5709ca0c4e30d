/*
 * Keeps proximity triggers in three repository groups (executable, non-executable and failed),
 * each with its own in-memory set. Every store call writes the repository and then refills that
 * group's set from it. Each read refills the set when it is empty and otherwise returns a copy of
 * it. Storing into the executable group replaces its whole content, while the other two groups
 * merge new entries into what is already saved.
 */
package com.kontakt.proximity.domain.store.trigger;

import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.repository.trigger.ITriggerRepository;
import com.kontakt.proximity.util.EntryUtils;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TriggerStorage implements ITriggerStorage {

    private final ITriggerRepository triggerRepository;

    private final Set<ProximityTrigger> executableTriggersCache;
    private final Set<ProximityTrigger> nonExecutableTriggersCache;
    private final Set<ProximityTrigger> failedTriggersCache;

    public TriggerStorage(ITriggerRepository triggerRepository) {
        this.triggerRepository = triggerRepository;
        executableTriggersCache = new HashSet<>();
        nonExecutableTriggersCache = new HashSet<>();
        failedTriggersCache = new HashSet<>();
    }

    @Override
    public void storeExecutable(List<ProximityTrigger> triggers) {
        SDKPreconditions.checkNotNull(triggers, "Triggers cannot be null");

        // Both sides become sets, so order and duplicates are ignored: current {T1, T2} with
        // incoming [T2, T1, T1] counts as equal and returns without flagging or saving anything.
        Set<ProximityTrigger> triggersSet = new HashSet<>(triggers);
        // Goes through executable(), so an empty cache is first refilled from the repository
        // before the comparison.
        Set<ProximityTrigger> currentTriggersSet = new HashSet<>(executable());

        if (triggersSet.equals(currentTriggersSet)) {
            return;
        }

        // Mutates the passed-in trigger objects, so the caller's instances carry the flag too.
        setExecutableFlagFor(triggers, true);
        // Only the new triggers are passed to the repository here, with no merge against earlier
        // entries, unlike the non-executable and failed groups.
        triggerRepository.saveExecutable(EntryUtils.composeInEntries(triggers));
        updateExecutableTriggersCache();
    }

    @Override
    public void storeNonExecutable(List<ProximityTrigger> triggers) {
        SDKPreconditions.checkNotNull(triggers, "Triggers cannot be null");
        // The flag is set before the triggers are wrapped in entries, so the stored objects carry
        // false.
        setExecutableFlagFor(triggers, false);

        Set<Entry<ProximityTrigger>> entries = triggerRepository.getNonExecutable();
        entries.addAll(EntryUtils.composeInEntries(triggers));
        triggerRepository.saveNonExecutable(entries);
        updateNonExecutableTriggersCache();
    }

    @Override
    public void storeFailed(List<ProximityTrigger> triggers) {
        SDKPreconditions.checkNotNull(triggers, "Triggers cannot be null");

        // Failed triggers are merged with those already saved, and their executable flag is left
        // as it is.
        Set<Entry<ProximityTrigger>> entries = triggerRepository.getFailed();
        entries.addAll(EntryUtils.composeInEntries(triggers));
        triggerRepository.saveFailed(entries);
        updateFailedTriggersCache();
    }

    @Override
    public List<ProximityTrigger> executable() {
        if (executableTriggersCache.isEmpty()) {
            updateExecutableTriggersCache();
        }
        return new ArrayList<>(executableTriggersCache);
    }

    @Override
    public List<ProximityTrigger> nonExecutable() {
        if (nonExecutableTriggersCache.isEmpty()) {
            updateNonExecutableTriggersCache();
        }
        return new ArrayList<>(nonExecutableTriggersCache);
    }

    @Override
    public List<ProximityTrigger> failed() {
        // A non-empty cache is returned as a copy. Otherwise the cache is refilled and the values
        // are read from the repository once more, so an empty repository gives an empty list.
        if (!failedTriggersCache.isEmpty()) {
            return new ArrayList<>(failedTriggersCache);
        }
        updateFailedTriggersCache();
        return EntryUtils.extractValues(triggerRepository.getFailed());
    }

    @Override
    public void removeFailed() {
        // Saving an empty set empties the failed group in the repository; the cache is cleared so
        // that the next failed() reloads it.
        triggerRepository.saveFailed(new HashSet<Entry<ProximityTrigger>>());
        failedTriggersCache.clear();
    }

    @Override
    public void clear() {
        // Clears the repository first, then all three caches, so no cached trigger outlives the
        // stored data.
        triggerRepository.clear();
        executableTriggersCache.clear();
        nonExecutableTriggersCache.clear();
        failedTriggersCache.clear();
    }

    private void setExecutableFlagFor(List<ProximityTrigger> triggers, boolean executable) {
        for (ProximityTrigger trigger : triggers) {
            trigger.setExecutable(executable);
        }
    }

    private void updateExecutableTriggersCache() {
        executableTriggersCache.clear();
        executableTriggersCache.addAll(EntryUtils.extractValues(triggerRepository.getExecutable()));
    }

    private void updateNonExecutableTriggersCache() {
        nonExecutableTriggersCache.clear();
        nonExecutableTriggersCache.addAll(EntryUtils.extractValues(triggerRepository.getNonExecutable()));
    }

    private void updateFailedTriggersCache() {
        failedTriggersCache.clear();
        failedTriggersCache.addAll(EntryUtils.extractValues(triggerRepository.getFailed()));
    }
}
