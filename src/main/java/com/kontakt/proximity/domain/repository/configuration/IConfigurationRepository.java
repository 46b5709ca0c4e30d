/*
 * Contract for storing, reading and clearing one configuration entry, implemented by
 * ConfigurationRepository over SharedPreferences.
 */
package com.kontakt.proximity.domain.repository.configuration;

import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.configuration.Configuration;

public interface IConfigurationRepository {

    void save(Entry<Configuration> configuration);

    Entry<Configuration> get();

    void clear();
}
