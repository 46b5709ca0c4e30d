/*
 * Fills the six injectable fields of KontaktProximitySdkImpl from providers: injectMembers takes
 * one value from each provider and assigns it, in the order the fields are declared. The static
 * create factory builds the injector, and the per-field static methods each do one of those
 * assignments alone. Providers are kept rather than values, so each injection asks every provider
 * again.
 */
package com.kontakt.proximity;

import android.content.Context;

import com.kontakt.proximity.api.ITriggersAPI;
import com.kontakt.proximity.api.KontaktSecureDevicesLoader;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.listener.ProximityListeners;
import com.kontakt.proximity.service.IServiceScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KontaktProximitySdkImpl_MembersInjector implements MembersInjector<KontaktProximitySdkImpl> {
  /**
   * One provider per injectable field of the target, queried on every injection.
   */
  private final Provider<StoreManager> storeManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<IServiceScheduler> schedulerProvider;
  private final Provider<ITriggersAPI> triggersAPIProvider;
  private final Provider<KontaktSecureDevicesLoader> kontaktSecureDevicesLoaderProvider;
  private final Provider<ProximityListeners> proximityListenersProvider;

  public KontaktProximitySdkImpl_MembersInjector(Provider<StoreManager> storeManagerProvider, Provider<Context> contextProvider, Provider<IServiceScheduler> schedulerProvider, Provider<ITriggersAPI> triggersAPIProvider, Provider<KontaktSecureDevicesLoader> kontaktSecureDevicesLoaderProvider, Provider<ProximityListeners> proximityListenersProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is kept
    // and fails with a NullPointerException at injection time.
    assert storeManagerProvider != null;
    this.storeManagerProvider = storeManagerProvider;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;  
    assert triggersAPIProvider != null;
    this.triggersAPIProvider = triggersAPIProvider;  
    assert kontaktSecureDevicesLoaderProvider != null;
    this.kontaktSecureDevicesLoaderProvider = kontaktSecureDevicesLoaderProvider;  
    assert proximityListenersProvider != null;
    this.proximityListenersProvider = proximityListenersProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<KontaktProximitySdkImpl> create(Provider<StoreManager> storeManagerProvider, Provider<Context> contextProvider, Provider<IServiceScheduler> schedulerProvider, Provider<ITriggersAPI> triggersAPIProvider, Provider<KontaktSecureDevicesLoader> kontaktSecureDevicesLoaderProvider, Provider<ProximityListeners> proximityListenersProvider) {  
    return new KontaktProximitySdkImpl_MembersInjector(storeManagerProvider, contextProvider, schedulerProvider, triggersAPIProvider, kontaktSecureDevicesLoaderProvider, proximityListenersProvider);
  }

  @Override
  public void injectMembers(KontaktProximitySdkImpl instance) {  
    // Fails with a clear message before any field is written, so a null target leaves nothing
    // half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each get() result is written straight into a package-private field, which is why the
    // target's injectable fields are not private.
    instance.storeManager = storeManagerProvider.get();  
    instance.context = contextProvider.get();  
    instance.scheduler = schedulerProvider.get();  
    instance.triggersAPI = triggersAPIProvider.get();  
    instance.kontaktSecureDevicesLoader = kontaktSecureDevicesLoaderProvider.get();  
    instance.proximityListeners = proximityListenersProvider.get();
  }

  /**
   * Same effect as the matching line of injectMembers, but with no null check on the instance.
   */
  public static void injectStoreManager(KontaktProximitySdkImpl instance, Provider<StoreManager> storeManagerProvider) {  
    instance.storeManager = storeManagerProvider.get();
  }

  public static void injectContext(KontaktProximitySdkImpl instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }

  public static void injectScheduler(KontaktProximitySdkImpl instance, Provider<IServiceScheduler> schedulerProvider) {  
    instance.scheduler = schedulerProvider.get();
  }

  public static void injectTriggersAPI(KontaktProximitySdkImpl instance, Provider<ITriggersAPI> triggersAPIProvider) {  
    instance.triggersAPI = triggersAPIProvider.get();
  }

  public static void injectKontaktSecureDevicesLoader(KontaktProximitySdkImpl instance, Provider<KontaktSecureDevicesLoader> kontaktSecureDevicesLoaderProvider) {  
    instance.kontaktSecureDevicesLoader = kontaktSecureDevicesLoaderProvider.get();
  }

  public static void injectProximityListeners(KontaktProximitySdkImpl instance, Provider<ProximityListeners> proximityListenersProvider) {  
    instance.proximityListeners = proximityListenersProvider.get();
  }
}
