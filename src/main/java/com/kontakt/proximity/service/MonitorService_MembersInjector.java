/*
 * Dagger members injector that fills the six @Inject fields of a MonitorService from six
 * Providers. The component hands the providers in through create. injectMembers pulls one value
 * from each provider per call and assigns it straight to the package-private field. The static
 * inject methods do the same for a single field.
 */
package com.kontakt.proximity.service;

import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.listener.ISpaceListenerResolver;
import com.kontakt.proximity.monitor.IMonitor;
import com.kontakt.proximity.triggers.ITriggerExecutor;
import com.kontakt.proximity.triggers.ITriggerHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitorService_MembersInjector implements MembersInjector<MonitorService> {
  /**
   * There is one provider per injected field, and each type must line up with the matching field
   * declared in MonitorService.
   */
  private final Provider<IServiceScheduler> schedulerProvider;
  private final Provider<IMonitor> monitorProvider;
  private final Provider<StoreManager> storeManagerProvider;
  private final Provider<ITriggerExecutor> executorProvider;
  private final Provider<ITriggerHandler> triggerHandlerProvider;
  private final Provider<ISpaceListenerResolver> spaceListenerResolverProvider;

  /**
   * The asserts reject null providers only when assertions are enabled at runtime. Otherwise a
   * null provider fails later, when injectMembers calls get on it.
   */
  public MonitorService_MembersInjector(Provider<IServiceScheduler> schedulerProvider, Provider<IMonitor> monitorProvider, Provider<StoreManager> storeManagerProvider, Provider<ITriggerExecutor> executorProvider, Provider<ITriggerHandler> triggerHandlerProvider, Provider<ISpaceListenerResolver> spaceListenerResolverProvider) {  
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert monitorProvider != null;
    this.monitorProvider = monitorProvider;
    assert storeManagerProvider != null;
    this.storeManagerProvider = storeManagerProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert triggerHandlerProvider != null;
    this.triggerHandlerProvider = triggerHandlerProvider;
    assert spaceListenerResolverProvider != null;
    this.spaceListenerResolverProvider = spaceListenerResolverProvider;
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor.
   */
  public static MembersInjector<MonitorService> create(Provider<IServiceScheduler> schedulerProvider, Provider<IMonitor> monitorProvider, Provider<StoreManager> storeManagerProvider, Provider<ITriggerExecutor> executorProvider, Provider<ITriggerHandler> triggerHandlerProvider, Provider<ISpaceListenerResolver> spaceListenerResolverProvider) {  
      return new MonitorService_MembersInjector(schedulerProvider, monitorProvider, storeManagerProvider, executorProvider, triggerHandlerProvider, spaceListenerResolverProvider);
  }

  @Override
  public void injectMembers(MonitorService instance) {
    // Fails fast with a clear message instead of an anonymous NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may return a fresh or a shared instance, depending on how the provider is scoped;
    // this class caches nothing itself.
    instance.scheduler = schedulerProvider.get();
    instance.monitor = monitorProvider.get();
    instance.storeManager = storeManagerProvider.get();
    instance.executor = executorProvider.get();
    instance.triggerHandler = triggerHandlerProvider.get();
    instance.spaceListenerResolver = spaceListenerResolverProvider.get();
  }

  /**
   * Each static helper sets just one field and leaves the others as they were.
   */
  public static void injectScheduler(MonitorService instance, Provider<IServiceScheduler> schedulerProvider) {
    instance.scheduler = schedulerProvider.get();
  }

  public static void injectMonitor(MonitorService instance, Provider<IMonitor> monitorProvider) {
    instance.monitor = monitorProvider.get();
  }

  public static void injectStoreManager(MonitorService instance, Provider<StoreManager> storeManagerProvider) {
    instance.storeManager = storeManagerProvider.get();
  }

  public static void injectExecutor(MonitorService instance, Provider<ITriggerExecutor> executorProvider) {
    instance.executor = executorProvider.get();
  }

  public static void injectTriggerHandler(MonitorService instance, Provider<ITriggerHandler> triggerHandlerProvider) {
    instance.triggerHandler = triggerHandlerProvider.get();
  }

  public static void injectSpaceListenerResolver(MonitorService instance, Provider<ISpaceListenerResolver> spaceListenerResolverProvider) {
    instance.spaceListenerResolver = spaceListenerResolverProvider.get();
  }
}
