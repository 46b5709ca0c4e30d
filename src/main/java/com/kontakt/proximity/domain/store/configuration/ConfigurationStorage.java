/*
 * Keeps the current Configuration both in a repository entry and in an in-memory field, reading
 * the field first. store() reuses the saved entry when the new value equals it and saves it, then
 * caches the value. get() falls back to the repository when nothing is cached. clear() empties
 * both.
 */
package com.kontakt.proximity.domain.store.configuration;

import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.configuration.Configuration;
import com.kontakt.proximity.domain.repository.configuration.IConfigurationRepository;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

public final class ConfigurationStorage implements IConfigurationStorage {

  private final IConfigurationRepository configurationRepository;
  private Configuration configuration;

  public ConfigurationStorage(IConfigurationRepository configurationRepository) {
    this.configurationRepository = configurationRepository;
  }

  @Override
  public void store(Configuration configuration) {
    SDKPreconditions.checkNotNull(configuration, "Configuration cannot be null");

    Entry<Configuration> configurationEntry = configurationRepository.get();

    // An equal configuration keeps its existing entry and only has refresh() called on it, so
    // storing the same value again doesn't create a new entry.
    if (configurationEntry != null && configuration.equals(configurationEntry.value())) {
      configurationEntry.refresh();
    } else {
      configurationEntry = new Entry<>(configuration);
    }

    configurationRepository.save(configurationEntry);
    this.configuration = configurationEntry.value();
  }

  @Override
  public Configuration get() {
    if (configuration != null) {
      return configuration;
    }

    // A repository read here doesn't fill the field, so every call before store() goes back to the
    // repository.
    Entry<Configuration> configurationEntry = configurationRepository.get();

    if (configurationEntry != null) {
      return configurationEntry.value();
    }

    return null;
  }

  @Override
  public void clear() {
    configurationRepository.clear();
    configuration = null;
  }
}
