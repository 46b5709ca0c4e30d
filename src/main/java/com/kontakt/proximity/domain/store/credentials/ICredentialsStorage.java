/*
 * Contract for storing, reading and clearing the single API key.
 */
package com.kontakt.proximity.domain.store.credentials;

public interface ICredentialsStorage {

  void storeApiKey(String apiKey);

  String getApiKey();

  void clear();
}
