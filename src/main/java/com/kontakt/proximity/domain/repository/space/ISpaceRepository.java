/*
 * Contract for replacing, reading and clearing the stored set of space context entries,
 * implemented by SpaceRepository.
 */
package com.kontakt.proximity.domain.repository.space;

import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.space.SpaceContext;

import java.util.Set;

public interface ISpaceRepository {

    void save(Set<Entry<SpaceContext>> spaces);

    Set<Entry<SpaceContext>> get();

    void clear();
}
