/*
 * Assigns the five injected fields of a TriggersAPI from their Providers. injectMembers sets all
 * five on one instance in declaration order, while each static inject method sets a single field,
 * so one dependency can be replaced without touching the rest.
 */
package com.kontakt.proximity.api;

import com.google.gson.Gson;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.listener.ProximityListeners;
import com.kontakt.sdk.android.cloud.KontaktCloud;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TriggersAPI_MembersInjector implements MembersInjector<TriggersAPI> {
  private final Provider<KontaktCloud> kontaktCloudProvider;
  private final Provider<StoreManager> storeManagerProvider;
  private final Provider<TriggersService> triggersServiceProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ProximityListeners> proximityListenersProvider;

  /**
   * Each provider is asserted non-null, which is checked only when the JVM runs with assertions
   * enabled.
   */
  public TriggersAPI_MembersInjector(Provider<KontaktCloud> kontaktCloudProvider, Provider<StoreManager> storeManagerProvider, Provider<TriggersService> triggersServiceProvider, Provider<Gson> gsonProvider, Provider<ProximityListeners> proximityListenersProvider) {  
    assert kontaktCloudProvider != null;
    this.kontaktCloudProvider = kontaktCloudProvider;
    assert storeManagerProvider != null;
    this.storeManagerProvider = storeManagerProvider;
    assert triggersServiceProvider != null;
    this.triggersServiceProvider = triggersServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert proximityListenersProvider != null;
    this.proximityListenersProvider = proximityListenersProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<TriggersAPI> create(Provider<KontaktCloud> kontaktCloudProvider, Provider<StoreManager> storeManagerProvider, Provider<TriggersService> triggersServiceProvider, Provider<Gson> gsonProvider, Provider<ProximityListeners> proximityListenersProvider) {  
      return new TriggersAPI_MembersInjector(kontaktCloudProvider, storeManagerProvider, triggersServiceProvider, gsonProvider, proximityListenersProvider);
  }

  @Override
  public void injectMembers(TriggersAPI instance) {  
    // A null instance fails fast with a descriptive NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every provider's get() is called on each injection, so the instance receives whatever each
    // provider supplies at that moment.
    instance.kontaktCloud = kontaktCloudProvider.get();
    instance.storeManager = storeManagerProvider.get();
    instance.triggersService = triggersServiceProvider.get();
    instance.gson = gsonProvider.get();
    // These listeners are what send and handleTriggersExecutionFailure notify for each trigger.
    instance.proximityListeners = proximityListenersProvider.get();
  }

  /**
   * The static single-field setters skip the null check that injectMembers performs on the
   * instance.
   */
  public static void injectKontaktCloud(TriggersAPI instance, Provider<KontaktCloud> kontaktCloudProvider) {  
    instance.kontaktCloud = kontaktCloudProvider.get();
  }

  public static void injectStoreManager(TriggersAPI instance, Provider<StoreManager> storeManagerProvider) {  
    instance.storeManager = storeManagerProvider.get();
  }

  /**
   * TriggersAPI uses this service for every POST of trigger events.
   */
  public static void injectTriggersService(TriggersAPI instance, Provider<TriggersService> triggersServiceProvider) {  
    instance.triggersService = triggersServiceProvider.get();
  }

  public static void injectGson(TriggersAPI instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }

  public static void injectProximityListeners(TriggersAPI instance, Provider<ProximityListeners> proximityListenersProvider) {  
    instance.proximityListeners = proximityListenersProvider.get();
  }
}
