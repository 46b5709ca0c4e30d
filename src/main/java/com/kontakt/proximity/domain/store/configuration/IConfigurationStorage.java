/*
 * Contract for saving, reading and clearing the single stored Configuration.
 */
package com.kontakt.proximity.domain.store.configuration;

import com.kontakt.proximity.domain.model.configuration.Configuration;

public interface IConfigurationStorage {

  void store(Configuration configuration);

  Configuration get();

  void clear();
}
