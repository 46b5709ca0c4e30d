/*
 * Dagger members injector for SyncService. create wraps four Providers, and injectMembers assigns
 * one value from each to the matching package-private @Inject field. The static inject methods set
 * a single field from a given provider.
 */
package com.kontakt.proximity.service;

import com.kontakt.proximity.api.ITriggersAPI;
import com.kontakt.proximity.api.KontaktSecureDevicesLoader;
import com.kontakt.proximity.domain.store.StoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  /**
   * The providers are held for the injector's lifetime, and values are requested anew on every
   * injectMembers call.
   */
  private final Provider<KontaktSecureDevicesLoader> kontaktSecureDevicesLoaderProvider;
  private final Provider<ITriggersAPI> triggersAPIProvider;
  private final Provider<StoreManager> storeManagerProvider;
  private final Provider<IServiceScheduler> schedulerProvider;

  /**
   * Null checks happen only with assertions enabled. Otherwise a null provider surfaces as a
   * NullPointerException inside injectMembers.
   */
  public SyncService_MembersInjector(Provider<KontaktSecureDevicesLoader> kontaktSecureDevicesLoaderProvider, Provider<ITriggersAPI> triggersAPIProvider, Provider<StoreManager> storeManagerProvider, Provider<IServiceScheduler> schedulerProvider) {  
    assert kontaktSecureDevicesLoaderProvider != null;
    this.kontaktSecureDevicesLoaderProvider = kontaktSecureDevicesLoaderProvider;
    assert triggersAPIProvider != null;
    this.triggersAPIProvider = triggersAPIProvider;
    assert storeManagerProvider != null;
    this.storeManagerProvider = storeManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Static factory that passes its four providers unchanged to the constructor.
   */
  public static MembersInjector<SyncService> create(Provider<KontaktSecureDevicesLoader> kontaktSecureDevicesLoaderProvider, Provider<ITriggersAPI> triggersAPIProvider, Provider<StoreManager> storeManagerProvider, Provider<IServiceScheduler> schedulerProvider) {  
      return new SyncService_MembersInjector(kontaktSecureDevicesLoaderProvider, triggersAPIProvider, storeManagerProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // A null instance is rejected with a message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.kontaktSecureDevicesLoader = kontaktSecureDevicesLoaderProvider.get();
    instance.triggersAPI = triggersAPIProvider.get();
    instance.storeManager = storeManagerProvider.get();
    instance.scheduler = schedulerProvider.get();
  }

  /**
   * Single-field variants: each reads its provider once and leaves the other fields untouched.
   */
  public static void injectKontaktSecureDevicesLoader(SyncService instance, Provider<KontaktSecureDevicesLoader> kontaktSecureDevicesLoaderProvider) {
    instance.kontaktSecureDevicesLoader = kontaktSecureDevicesLoaderProvider.get();
  }

  public static void injectTriggersAPI(SyncService instance, Provider<ITriggersAPI> triggersAPIProvider) {
    instance.triggersAPI = triggersAPIProvider.get();
  }

  public static void injectStoreManager(SyncService instance, Provider<StoreManager> storeManagerProvider) {
    instance.storeManager = storeManagerProvider.get();
  }

  public static void injectScheduler(SyncService instance, Provider<IServiceScheduler> schedulerProvider) {
    instance.scheduler = schedulerProvider.get();
  }
}
