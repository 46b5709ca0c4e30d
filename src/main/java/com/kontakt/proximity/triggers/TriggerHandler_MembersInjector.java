/*
 * Fills the five injected fields of a TriggerHandler from providers that are fixed when the
 * injector is constructed. injectMembers sets all five fields together. The static inject methods
 * each set one field from a provider given per call. Field writes reach the package-private fields
 * because this class is in the same package as TriggerHandler.
 */
package com.kontakt.proximity.triggers;

import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.listener.ISpaceListenerResolver;
import com.kontakt.proximity.util.ProximityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TriggerHandler_MembersInjector implements MembersInjector<TriggerHandler> {
  private final Provider<ITriggerResolver> resolverProvider;
  private final Provider<ITriggerExecutor> executorProvider;
  private final Provider<StoreManager> storeManagerProvider;
  private final Provider<ISpaceListenerResolver> spaceListenerResolverProvider;
  private final Provider<ProximityHelper> proximityHelperProvider;

  public TriggerHandler_MembersInjector(
      Provider<ITriggerResolver> resolverProvider,
      Provider<ITriggerExecutor> executorProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<ISpaceListenerResolver> spaceListenerResolverProvider,
      Provider<ProximityHelper> proximityHelperProvider) {  
    // These null checks run only when JVM assertions are enabled. Otherwise, a null provider is
    // stored and fails later, when get is called.
    assert resolverProvider != null;
    this.resolverProvider = resolverProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert storeManagerProvider != null;
    this.storeManagerProvider = storeManagerProvider;
    assert spaceListenerResolverProvider != null;
    this.spaceListenerResolverProvider = spaceListenerResolverProvider;
    assert proximityHelperProvider != null;
    this.proximityHelperProvider = proximityHelperProvider;
  }

  /**
   * A static factory that behaves the same as the constructor.
   */
  public static MembersInjector<TriggerHandler> create(
      Provider<ITriggerResolver> resolverProvider,
      Provider<ITriggerExecutor> executorProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<ISpaceListenerResolver> spaceListenerResolverProvider,
      Provider<ProximityHelper> proximityHelperProvider) {  
    return new TriggerHandler_MembersInjector(resolverProvider, executorProvider, storeManagerProvider, spaceListenerResolverProvider, proximityHelperProvider);
  }

  @Override
  public void injectMembers(TriggerHandler instance) {  
    // Fails fast with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again on every provider. Whether handlers share dependency
    // instances depends on each provider's scoping.
    instance.resolver = resolverProvider.get();  
    instance.executor = executorProvider.get();  
    instance.storeManager = storeManagerProvider.get();  
    instance.spaceListenerResolver = spaceListenerResolverProvider.get();  
    instance.proximityHelper = proximityHelperProvider.get();  
  }

  /**
   * Unlike injectMembers, these single-field methods do not check the instance for null. A null
   * instance fails on the field write.
   */
  public static void injectResolver(TriggerHandler instance, Provider<ITriggerResolver> resolverProvider) {  
    instance.resolver = resolverProvider.get();
  }

  public static void injectExecutor(TriggerHandler instance, Provider<ITriggerExecutor> executorProvider) {  
    instance.executor = executorProvider.get();
  }

  public static void injectStoreManager(TriggerHandler instance, Provider<StoreManager> storeManagerProvider) {  
    instance.storeManager = storeManagerProvider.get();
  }

  public static void injectSpaceListenerResolver(TriggerHandler instance, Provider<ISpaceListenerResolver> spaceListenerResolverProvider) {  
    instance.spaceListenerResolver = spaceListenerResolverProvider.get();
  }

  public static void injectProximityHelper(TriggerHandler instance, Provider<ProximityHelper> proximityHelperProvider) {  
    instance.proximityHelper = proximityHelperProvider.get();
  }
}
