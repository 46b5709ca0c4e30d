/*
 * Keeps space contexts in a repository as timestamped entries, with an in-memory set of their bare
 * values in front of it. Writes go to the repository first and then rebuild the whole set through
 * updateCache, so after any store or remove the set holds exactly the repository's values. Reads
 * go through all(), which reloads the set from the repository when it is empty; regions() and
 * namespaces() filter that result. expired() bypasses the set and reads entry timestamps from the
 * repository, because the set holds no timestamps.
 */
package com.kontakt.proximity.domain.store.space;

import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.repository.space.ISpaceRepository;
import com.kontakt.proximity.domain.store.configuration.IConfigurationStorage;
import com.kontakt.proximity.util.EntryUtils;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SpaceStorage implements ISpaceStorage {

    private final ISpaceRepository spaceRepository;
    private final IConfigurationStorage configuration;
    /**
     * Holds the values of the repository's entries, without timestamps; it is cleared and refilled
     * wholesale, never edited one item at a time.
     */
    private final Set<SpaceContext> memoryCache;

    /**
     * Creates storage with a new empty Set
     * used for caching spaces.
     *
     * @param spaceRepository {@link ISpaceRepository}
     * @param configuration {@link IConfigurationStorage}
     *
     */
    public SpaceStorage(ISpaceRepository spaceRepository, IConfigurationStorage configuration) {
        this.spaceRepository = spaceRepository;
        this.configuration = configuration;
        memoryCache = new HashSet<>();
    }


    /**
     * Constructor with package access. Accepts the Set
     * used for caching spaces.
     *
     * @param spaceRepository {@link ISpaceRepository}
     * @param configuration {@link IConfigurationStorage}
     * @param memoryCache set of {@link SpaceContext}
     */
    SpaceStorage(ISpaceRepository spaceRepository, IConfigurationStorage configuration, Set<SpaceContext> memoryCache) {
        this.spaceRepository = spaceRepository;
        this.configuration = configuration;
        this.memoryCache = memoryCache;
    }

    @Override
    public void store(List<SpaceContext> spaces) {
        SDKPreconditions.checkNotNull(spaces, "Spaces cannot be null");
        // The returned set is changed in place below and then passed back to save, so what gets
        // persisted is this same set.
        Set<Entry<SpaceContext>> storedEntries = spaceRepository.get();

        if (storedEntries.isEmpty()) {
            storedEntries.addAll(EntryUtils.composeInEntries(spaces));
        } else {
            // Each incoming space is matched by a linear scan over the stored entries; for
            // example, stored {A} with incoming [A, B] refreshes A's entry, adds a new entry for B
            // and saves {A, B}.
            for (SpaceContext space : spaces) {
                boolean spaceAlreadyExists = false;
                for (Entry<SpaceContext> entry : storedEntries) {
                    if (entry.value().equals(space)) {
                        spaceAlreadyExists = true;
                        entry.refresh();
                        break;
                    }
                }
                // A space with no equal stored entry gets a new Entry, so existing spaces never
                // get a second entry through this path.
                if (!spaceAlreadyExists) {
                    storedEntries.add(new Entry<>(space));
                }
            }
        }
        spaceRepository.save(storedEntries);
        updateCache();
    }

    @Override
    public List<SpaceContext> all() {
        // An empty cache means either nothing has been read yet or the repository is empty; in the
        // second case every call reads the repository again.
        if (memoryCache.isEmpty()) {
            updateCache();
        }
        // Returns a copy, so callers can change the list without touching the cache.
        return new ArrayList<>(memoryCache);
    }

    @Override
    public List<SpaceContext> regions() {
        List<SpaceContext> regions = new ArrayList<>();

        for (SpaceContext space : all()) {
            if (space.isRegion()) {
                regions.add(space);
            }
        }
        return regions;
    }

    @Override
    public List<SpaceContext> namespaces() {
        List<SpaceContext> namespaces = new ArrayList<>();

        for (SpaceContext space : all()) {
            if (space.isNamespace()) {
                namespaces.add(space);
            }
        }
        return namespaces;
    }

    @Override
    public List<SpaceContext> expired() {
        Set<Entry<SpaceContext>> entries = spaceRepository.get();
        long expirationTime = configuration.get().monitor().expirationTime();
        long now = System.currentTimeMillis();

        List<SpaceContext> expired = new ArrayList<>();

        for (Entry<SpaceContext> entry : entries) {
            // A strict comparison against milliseconds since the entry's timestamp: with
            // expirationTime 60000, an entry 60000 ms old is kept and one 60001 ms old is
            // returned.
            long timeDiff = now - entry.timestamp();
            if (timeDiff > expirationTime) {
                expired.add(entry.value());
            }
        }
        return expired;
    }

    @Override
    public void remove(SpaceContext space) {
        SDKPreconditions.checkNotNull(space, "Space cannot be null");
        // Wraps the single space in a one-element list so that both overloads share the same
        // removal and save logic.
        remove(Collections.singletonList(space));
    }

    @Override
    public void remove(List<SpaceContext> spaces) {
        SDKPreconditions.checkNotNull(spaces, "Spaces cannot be null");
        Set<Entry<SpaceContext>> entries = spaceRepository.get();
        int oldSize = entries.size();

        List<Entry<SpaceContext>> entriesToRemove = new ArrayList<>();

        // Matches are collected first and removed after the loop, because removing from the set
        // while iterating over it would throw ConcurrentModificationException.
        for (Entry<SpaceContext> entry : entries) {
            if (spaces.contains(entry.value())) {
                entriesToRemove.add(entry);
            }
        }
        entries.removeAll(entriesToRemove);

        // Saves only when something was actually removed, but the cache is rebuilt either way.
        if (oldSize != entries.size()) {
            spaceRepository.save(entries);
        }
        updateCache();
    }

    @Override
    public void clear() {
        // Both the repository and the cache are emptied, so the next all() reads the repository
        // and finds it empty.
        spaceRepository.clear();
        memoryCache.clear();
    }

    /**
     * Replaces the cache contents with the values of the repository's current entries.
     */
    private void updateCache() {
        memoryCache.clear();
        memoryCache.addAll(EntryUtils.extractValues(spaceRepository.get()));
    }
}
