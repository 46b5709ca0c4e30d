/*
 * Contract for saving, reading and clearing the stored API key entry.
 */
package com.kontakt.proximity.domain.repository.credentials;

import com.kontakt.proximity.domain.Entry;

public interface ICredentialsRepository {

    void saveApiKey(Entry<String> apiKey);

    Entry<String> getApiKey();

    void clear();
}
