package com.kontakt.proximity.domain.store.space;

import com.kontakt.proximity.domain.model.space.SpaceContext;

import java.util.List;

/**
 * Interface for contract between {@link com.kontakt.proximity.domain.store.StoreManager} and class in charge of actual spaces
 * in memory cache storage manipulation.
 */
public interface ISpaceStorage {

    /**
     * Stores all space contexts.
     *
     * @param spaces to be stored.
     */
    void store(List<SpaceContext> spaces);

    /**
     * Fetches all space contexts.
     *
     * @return all space contexts.
     */
    List<SpaceContext> all();

    /**
     * Fetches all region contexts.
     *
     * @return all region contexts.
     */
    List<SpaceContext> regions();

    /**
     * Fetches all namespace contexts.
     *
     * @return all namespace contexts.
     */
    List<SpaceContext> namespaces();

    /**
     * Fetches all expired space contexts, age of which is greater than the expiration time passed in configuration.
     *
     * @return all expired space contexts.
     */
    List<SpaceContext> expired();

    /**
     * Removes passed in space from storage.
     *
     * @param space to be removed.
     */
    void remove(SpaceContext space);

    /**
     * Removes passed in spaces from storage.
     *
     * @param spaces to be removed.
     */
    void remove(List<SpaceContext> spaces);

    /**
     * Removes all space contexts from storage.
     */
    void clear();
}
