/*
 * Persists the API key through CryptoUtils encryption in a repository entry, while the plain key
 * is cached in memory. storeApiKey() decrypts any saved entry and refreshes it when it matches the
 * new key; otherwise it writes a newly encrypted entry. getApiKey() prefers the cache and
 * otherwise decrypts the saved entry without caching the result. clear() drops both.
 */
package com.kontakt.proximity.domain.store.credentials;

import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.repository.credentials.ICredentialsRepository;
import com.kontakt.proximity.util.CryptoUtils;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

public class CredentialsStorage implements ICredentialsStorage {

  private final ICredentialsRepository credentialsRepository;
  private String apiKey;

  public CredentialsStorage(ICredentialsRepository credentialsRepository) {
    this.credentialsRepository = credentialsRepository;
  }

  @Override
  public void storeApiKey(String apiKey) {
    SDKPreconditions.checkNotNull(apiKey, "API key cannot be null");
    Entry<String> apiKeyEntry = credentialsRepository.getApiKey();

    if (apiKeyEntry != null) {
      String decryptedApiKey = CryptoUtils.decrypt(apiKeyEntry.value());

      // A matching key keeps its existing encrypted entry and only has its refresh() called before
      // being saved again.
      if (apiKey.equals(decryptedApiKey)) {
        apiKeyEntry.refresh();
      } else {
        apiKeyEntry = new Entry<>(CryptoUtils.encrypt(apiKey));
      }
    } else {
      apiKeyEntry = new Entry<>(CryptoUtils.encrypt(apiKey));
    }

    credentialsRepository.saveApiKey(apiKeyEntry);
    // The entry holds the encrypted key; the cache keeps the plain one
    this.apiKey = apiKey;
  }

  @Override
  public String getApiKey() {
    if (apiKey != null) {
      return apiKey;
    }

    Entry<String> apiKeyEntry = credentialsRepository.getApiKey();

    if (apiKeyEntry != null) {
      // The result isn't stored in the field, so each call made while the cache is empty decrypts
      // again.
      return CryptoUtils.decrypt(apiKeyEntry.value());
    }

    return null;
  }

  @Override
  public void clear() {
    credentialsRepository.clear();
    apiKey = null;
  }
}
