/*
 * Dagger members injector that fills ProximityHelper's storeManager field from a provider. A
 * StoreManager is taken from the provider each time injection runs.
 */
package com.kontakt.proximity.util;

import com.kontakt.proximity.domain.store.StoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected StoreManager field on a helper from the given provider.
 */
public final class ProximityHelper_MembersInjector implements MembersInjector<ProximityHelper> {
  private final Provider<StoreManager> storeManagerProvider;

  public ProximityHelper_MembersInjector(Provider<StoreManager> storeManagerProvider) {
    assert storeManagerProvider != null;
    this.storeManagerProvider = storeManagerProvider;
  }

  public static MembersInjector<ProximityHelper> create(Provider<StoreManager> storeManagerProvider) {
    return new ProximityHelper_MembersInjector(storeManagerProvider);
  }

  /**
   * Rejects a null helper with NullPointerException before asking the provider, so the provider is
   * not called for null.
   */
  @Override
  public void injectMembers(ProximityHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storeManager = storeManagerProvider.get();
  }

  /**
   * Static form that assigns the field directly from the provider's current StoreManager, without
   * the null check.
   */
  public static void injectStoreManager(ProximityHelper instance, Provider<StoreManager> storeManagerProvider) {
    instance.storeManager = storeManagerProvider.get();
  }
}
