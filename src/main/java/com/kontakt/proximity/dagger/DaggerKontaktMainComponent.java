/*
 * Assembles the proximity SDK's object graph and hands it to objects that are created elsewhere.
 * The Builder collects six modules; CommonModule and ApiModule must be supplied, and the others
 * get defaults. initialize then wires providers so that data flows from the shared Context and
 * Gson into repositories, from repositories into storages, and from all six storages into one
 * StoreManager, which every members injector except the secure devices loader's receives. Each
 * provider is wrapped in DoubleCheck, so one component yields one instance per type. The inject
 * methods only fill fields on objects passed in, so they can be called only after build has
 * returned the component.
 */
package com.kontakt.proximity.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.kontakt.proximity.KontaktProximitySdkImpl;
import com.kontakt.proximity.KontaktProximitySdkImpl_MembersInjector;
import com.kontakt.proximity.api.ITriggersAPI;
import com.kontakt.proximity.api.KontaktSecureDevicesLoader;
import com.kontakt.proximity.api.KontaktSecureDevicesLoader_MembersInjector;
import com.kontakt.proximity.api.TriggersAPI;
import com.kontakt.proximity.api.TriggersAPI_MembersInjector;
import com.kontakt.proximity.api.TriggersService;
import com.kontakt.proximity.dagger.modules.ApiModule;
import com.kontakt.proximity.dagger.modules.ApiModule_ProvideKontaktCloudFactory;
import com.kontakt.proximity.dagger.modules.ApiModule_ProvideKontaktSecureDevicesLoaderFactory;
import com.kontakt.proximity.dagger.modules.ApiModule_ProvideOkHttpClientFactory;
import com.kontakt.proximity.dagger.modules.ApiModule_ProvideRetrofitFactory;
import com.kontakt.proximity.dagger.modules.ApiModule_ProvideTriggersAPIFactory;
import com.kontakt.proximity.dagger.modules.ApiModule_ProvidesTriggersServiceFactory;
import com.kontakt.proximity.dagger.modules.CommonModule;
import com.kontakt.proximity.dagger.modules.CommonModule_ProvideApplicationContextFactory;
import com.kontakt.proximity.dagger.modules.CommonModule_ProvideProximityListenersFactory;
import com.kontakt.proximity.dagger.modules.CommonModule_ProvideGsonFactory;
import com.kontakt.proximity.dagger.modules.ProximityModule;
import com.kontakt.proximity.dagger.modules.ProximityModule_ProvideEddystoneListenerFactory;
import com.kontakt.proximity.dagger.modules.ProximityModule_ProvideIBeaconListenerFactory;
import com.kontakt.proximity.dagger.modules.ProximityModule_ProvideMonitorFactory;
import com.kontakt.proximity.dagger.modules.ProximityModule_ProvideProximityHelperFactory;
import com.kontakt.proximity.dagger.modules.ProximityModule_ProvideProximityManagerFactory;
import com.kontakt.proximity.dagger.modules.ProximityModule_ProvideSecureProfileListenerFactory;
import com.kontakt.proximity.dagger.modules.ProximityModule_ProvideSpaceListenerResolverFactory;
import com.kontakt.proximity.dagger.modules.ServiceModule;
import com.kontakt.proximity.dagger.modules.ServiceModule_ProvideServiceSchedulerFactory;
import com.kontakt.proximity.dagger.modules.StorageModule;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideConfigurationRepositoryFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideConfigurationStorageFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideCredentialsRepositoryFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideCredentialsStorageFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideDeviceRepositoryFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideDeviceStorageFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideKontaktSecureDeviceRepositoryFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideKontaktSecureDeviceStorageFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideSpaceRepositoryFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideSpaceStorageFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideStoreManagerFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideTriggerRepositoryFactory;
import com.kontakt.proximity.dagger.modules.StorageModule_ProvideTriggersStorageFactory;
import com.kontakt.proximity.dagger.modules.TriggerModule;
import com.kontakt.proximity.dagger.modules.TriggerModule_ProvideTriggerExecutorFactory;
import com.kontakt.proximity.dagger.modules.TriggerModule_ProvideTriggerHandlerFactory;
import com.kontakt.proximity.dagger.modules.TriggerModule_ProvideTriggerResolverFactory;
import com.kontakt.proximity.domain.repository.configuration.IConfigurationRepository;
import com.kontakt.proximity.domain.repository.credentials.ICredentialsRepository;
import com.kontakt.proximity.domain.repository.device.IDeviceRepository;
import com.kontakt.proximity.domain.repository.device.IKontaktSecureDeviceRepository;
import com.kontakt.proximity.domain.repository.space.ISpaceRepository;
import com.kontakt.proximity.domain.repository.trigger.ITriggerRepository;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.domain.store.configuration.IConfigurationStorage;
import com.kontakt.proximity.domain.store.credentials.ICredentialsStorage;
import com.kontakt.proximity.domain.store.device.IDeviceStorage;
import com.kontakt.proximity.domain.store.device.IKontaktSecureDeviceStorage;
import com.kontakt.proximity.domain.store.space.ISpaceStorage;
import com.kontakt.proximity.domain.store.trigger.ITriggerStorage;
import com.kontakt.proximity.listener.EddystoneTriggerListener;
import com.kontakt.proximity.listener.EddystoneTriggerListener_MembersInjector;
import com.kontakt.proximity.listener.IBeaconTriggerListener;
import com.kontakt.proximity.listener.IBeaconTriggerListener_MembersInjector;
import com.kontakt.proximity.listener.ISpaceListenerResolver;
import com.kontakt.proximity.listener.ProximityListeners;
import com.kontakt.proximity.listener.SecureProfileTriggerListener;
import com.kontakt.proximity.listener.SecureProfileTriggerListener_MembersInjector;
import com.kontakt.proximity.monitor.IMonitor;
import com.kontakt.proximity.monitor.Monitor;
import com.kontakt.proximity.monitor.Monitor_MembersInjector;
import com.kontakt.proximity.service.IServiceScheduler;
import com.kontakt.proximity.service.MonitorService;
import com.kontakt.proximity.service.MonitorService_MembersInjector;
import com.kontakt.proximity.service.SyncService;
import com.kontakt.proximity.service.SyncService_MembersInjector;
import com.kontakt.proximity.triggers.ITriggerExecutor;
import com.kontakt.proximity.triggers.ITriggerHandler;
import com.kontakt.proximity.triggers.ITriggerResolver;
import com.kontakt.proximity.triggers.TriggerHandler;
import com.kontakt.proximity.triggers.TriggerHandler_MembersInjector;
import com.kontakt.proximity.util.ProximityHelper;
import com.kontakt.proximity.util.ProximityHelper_MembersInjector;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.cloud.KontaktCloud;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerKontaktMainComponent implements KontaktMainComponent {
  /**
   * Root of the graph: every repository, the service scheduler, the proximity manager and the SDK
   * injector read this one application Context.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * One Gson instance is shared by all six repositories, the Retrofit provider and the TriggersAPI
   * injector, so serializer settings stay consistent between disk and network.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<ITriggerRepository> provideTriggerRepositoryProvider;

  private Provider<ITriggerStorage> provideTriggersStorageProvider;

  private Provider<IDeviceRepository> provideDeviceRepositoryProvider;

  private Provider<IConfigurationRepository> provideConfigurationRepositoryProvider;

  private Provider<IConfigurationStorage> provideConfigurationStorageProvider;

  private Provider<IDeviceStorage> provideDeviceStorageProvider;

  private Provider<IKontaktSecureDeviceRepository> provideKontaktSecureDeviceRepositoryProvider;

  private Provider<IKontaktSecureDeviceStorage> provideKontaktSecureDeviceStorageProvider;

  private Provider<ISpaceRepository> provideSpaceRepositoryProvider;

  private Provider<ISpaceStorage> provideSpaceStorageProvider;

  private Provider<ICredentialsRepository> provideCredentialsRepositoryProvider;

  private Provider<ICredentialsStorage> provideCredentialsStorageProvider;

  /**
   * Shared hub that combines the six storages; one instance per component, handed to nearly every
   * injector below.
   */
  private Provider<StoreManager> provideStoreManagerProvider;

  private Provider<IServiceScheduler> provideServiceSchedulerProvider;

  private Provider<ITriggersAPI> provideTriggersAPIProvider;

  private Provider<KontaktSecureDevicesLoader> provideKontaktSecureDevicesLoaderProvider;

  private Provider<ProximityListeners> provideProximityListenersProvider;

  /**
   * Members injectors are not memoized: each inject call writes the current provider values into
   * the given object without creating it.
   */
  private MembersInjector<KontaktProximitySdkImpl> kontaktProximitySdkImplMembersInjector;

  private Provider<IMonitor> provideMonitorProvider;

  private Provider<ITriggerExecutor> provideTriggerExecutorProvider;

  private Provider<ITriggerHandler> provideTriggerHandlerProvider;

  private Provider<ISpaceListenerResolver> provideSpaceListenerResolverProvider;

  private MembersInjector<MonitorService> monitorServiceMembersInjector;

  private MembersInjector<SyncService> syncServiceMembersInjector;

  private Provider<KontaktCloud> provideKontaktCloudProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<TriggersService> providesTriggersServiceProvider;

  private MembersInjector<TriggersAPI> triggersAPIMembersInjector;

  private Provider<ITriggerResolver> provideTriggerResolverProvider;

  private Provider<ProximityHelper> provideProximityHelperProvider;

  private MembersInjector<TriggerHandler> triggerHandlerMembersInjector;

  private MembersInjector<ProximityHelper> proximityHelperMembersInjector;

  private MembersInjector<IBeaconTriggerListener> iBeaconTriggerListenerMembersInjector;

  private MembersInjector<EddystoneTriggerListener> eddystoneTriggerListenerMembersInjector;

  private MembersInjector<SecureProfileTriggerListener> secureProfileTriggerListenerMembersInjector;

  private Provider<ProximityManager> provideProximityManagerProvider;

  private Provider<IBeaconTriggerListener> provideIBeaconListenerProvider;

  private Provider<EddystoneTriggerListener> provideEddystoneListenerProvider;

  private Provider<SecureProfileTriggerListener> provideSecureProfileListenerProvider;

  private MembersInjector<Monitor> monitorMembersInjector;

  private MembersInjector<KontaktSecureDevicesLoader> kontaktSecureDevicesLoaderMembersInjector;

  /**
   * Reachable only through Builder.build, which has already ensured that all six modules are
   * non-null; the assert runs only when JVM assertions are enabled.
   */
  private DaggerKontaktMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Start here; a component is usable only after the returned Builder's build has run.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the provider field's current value, so a provider must be assigned
   * before any line that passes it on; moving a dependency below its user would hand a null
   * provider to the factory. DoubleCheck defers the module calls until the first get, so no module
   * code runs here.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the factory: the first get calls the module, and later gets, from any
    // thread, return that same object.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(CommonModule_ProvideApplicationContextFactory.create(builder.commonModule));

    this.provideGsonProvider = DoubleCheck.provider(CommonModule_ProvideGsonFactory.create(builder.commonModule));

    // Each repository is built from the same Context and Gson, and each storage below wraps its
    // own repository, so repositories must precede their storages.
    this.provideTriggerRepositoryProvider =
        DoubleCheck.provider(
            StorageModule_ProvideTriggerRepositoryFactory.create(
                builder.storageModule, provideApplicationContextProvider, provideGsonProvider));

    // Trigger storage depends only on its repository; contrast with device and space storage,
    // which also need configuration storage.
    this.provideTriggersStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideTriggersStorageFactory.create(
                builder.storageModule, provideTriggerRepositoryProvider));

    this.provideDeviceRepositoryProvider =
        DoubleCheck.provider(
            StorageModule_ProvideDeviceRepositoryFactory.create(
                builder.storageModule, provideApplicationContextProvider, provideGsonProvider));

    // Configuration storage is created before device and space storage because both of those
    // receive it as a second dependency.
    this.provideConfigurationRepositoryProvider =
        DoubleCheck.provider(
            StorageModule_ProvideConfigurationRepositoryFactory.create(
                builder.storageModule, provideApplicationContextProvider, provideGsonProvider));

    this.provideConfigurationStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideConfigurationStorageFactory.create(
                builder.storageModule, provideConfigurationRepositoryProvider));

    // Device storage reads both its repository and the configuration storage, so a change to
    // configuration behavior can affect device lookups.
    this.provideDeviceStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideDeviceStorageFactory.create(
                builder.storageModule,
                provideDeviceRepositoryProvider,
                provideConfigurationStorageProvider));

    this.provideKontaktSecureDeviceRepositoryProvider =
        DoubleCheck.provider(
            StorageModule_ProvideKontaktSecureDeviceRepositoryFactory.create(
                builder.storageModule, provideApplicationContextProvider, provideGsonProvider));

    this.provideKontaktSecureDeviceStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideKontaktSecureDeviceStorageFactory.create(
                builder.storageModule, provideKontaktSecureDeviceRepositoryProvider));

    this.provideSpaceRepositoryProvider =
        DoubleCheck.provider(
            StorageModule_ProvideSpaceRepositoryFactory.create(
                builder.storageModule, provideApplicationContextProvider, provideGsonProvider));

    // Space storage takes the same shape as device storage: its repository plus the shared
    // configuration storage.
    this.provideSpaceStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideSpaceStorageFactory.create(
                builder.storageModule,
                provideSpaceRepositoryProvider,
                provideConfigurationStorageProvider));

    this.provideCredentialsRepositoryProvider =
        DoubleCheck.provider(
            StorageModule_ProvideCredentialsRepositoryFactory.create(
                builder.storageModule, provideApplicationContextProvider, provideGsonProvider));

    this.provideCredentialsStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideCredentialsStorageFactory.create(
                builder.storageModule, provideCredentialsRepositoryProvider));

    // The six storages are passed in a fixed order that must match the factory's parameter order;
    // two storage types swapped would fail to compile, so reordering is caught early.
    this.provideStoreManagerProvider =
        DoubleCheck.provider(
            StorageModule_ProvideStoreManagerFactory.create(
                builder.storageModule,
                provideTriggersStorageProvider,
                provideDeviceStorageProvider,
                provideKontaktSecureDeviceStorageProvider,
                provideSpaceStorageProvider,
                provideConfigurationStorageProvider,
                provideCredentialsStorageProvider));

    // The scheduler needs the StoreManager, so it must follow that line; the SDK, MonitorService
    // and SyncService injectors all share this instance.
    this.provideServiceSchedulerProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideServiceSchedulerFactory.create(
                builder.serviceModule, provideApplicationContextProvider, provideStoreManagerProvider));

    // No graph dependency is passed here; the TriggersAPI instance comes from ApiModule alone and
    // is distinct from the members injector for TriggersAPI further down.
    this.provideTriggersAPIProvider =
        DoubleCheck.provider(ApiModule_ProvideTriggersAPIFactory.create(builder.apiModule));

    this.provideKontaktSecureDevicesLoaderProvider =
        DoubleCheck.provider(
            ApiModule_ProvideKontaktSecureDevicesLoaderFactory.create(builder.apiModule));

    // One listener registry shared by the SDK, the space listener resolver and the TriggersAPI
    // injector, so listeners registered through the SDK are the ones those parts see.
    this.provideProximityListenersProvider =
        DoubleCheck.provider(CommonModule_ProvideProximityListenersFactory.create(builder.commonModule));

    // The SDK entry point receives storage, context, scheduler, API, secure device loader and
    // listeners; all are memoized, so repeated injection yields the same instances.
    this.kontaktProximitySdkImplMembersInjector =
        KontaktProximitySdkImpl_MembersInjector.create(
            provideStoreManagerProvider,
            provideApplicationContextProvider,
            provideServiceSchedulerProvider,
            provideTriggersAPIProvider,
            provideKontaktSecureDevicesLoaderProvider,
            provideProximityListenersProvider);

    this.provideMonitorProvider =
        DoubleCheck.provider(ProximityModule_ProvideMonitorFactory.create(builder.proximityModule));

    // The trigger executor is built on the TriggersAPI provider, so execution shares that single
    // API instance with the SDK and SyncService.
    this.provideTriggerExecutorProvider =
        DoubleCheck.provider(
            TriggerModule_ProvideTriggerExecutorFactory.create(
                builder.triggerModule, provideTriggersAPIProvider));

    this.provideTriggerHandlerProvider =
        DoubleCheck.provider(TriggerModule_ProvideTriggerHandlerFactory.create(builder.triggerModule));

    // The space resolver is fed the same ProximityListeners instance, so space events reach the
    // listeners the SDK holds.
    this.provideSpaceListenerResolverProvider =
        DoubleCheck.provider(
            ProximityModule_ProvideSpaceListenerResolverFactory.create(
                builder.proximityModule, provideProximityListenersProvider));

    // MonitorService receives the scheduler, monitor, storage, executor, handler and space
    // resolver; all six providers are assigned above this line.
    this.monitorServiceMembersInjector =
        MonitorService_MembersInjector.create(
            provideServiceSchedulerProvider,
            provideMonitorProvider,
            provideStoreManagerProvider,
            provideTriggerExecutorProvider,
            provideTriggerHandlerProvider,
            provideSpaceListenerResolverProvider);

    // SyncService gets the secure device loader and TriggersAPI for remote data and the
    // StoreManager to persist it, plus the scheduler.
    this.syncServiceMembersInjector =
        SyncService_MembersInjector.create(
            provideKontaktSecureDevicesLoaderProvider,
            provideTriggersAPIProvider,
            provideStoreManagerProvider,
            provideServiceSchedulerProvider);

    // KontaktCloud must be assigned before the TriggersAPI injector, the proximity manager and the
    // loader injector, which all capture it.
    this.provideKontaktCloudProvider =
        DoubleCheck.provider(ApiModule_ProvideKontaktCloudFactory.create(builder.apiModule));

    // Network chain: OkHttpClient feeds Retrofit together with the shared Gson, and Retrofit feeds
    // TriggersService; each step must be assigned before the next.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitFactory.create(
                builder.apiModule, provideOkHttpClientProvider, provideGsonProvider));

    this.providesTriggersServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesTriggersServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    // TriggersAPI objects get both clients, KontaktCloud and TriggersService, plus storage, Gson
    // and listeners.
    this.triggersAPIMembersInjector =
        TriggersAPI_MembersInjector.create(
            provideKontaktCloudProvider,
            provideStoreManagerProvider,
            providesTriggersServiceProvider,
            provideGsonProvider,
            provideProximityListenersProvider);

    // Resolver and helper come from their modules with no graph dependencies passed in, yet each
    // is still one instance per component.
    this.provideTriggerResolverProvider =
        DoubleCheck.provider(TriggerModule_ProvideTriggerResolverFactory.create(builder.triggerModule));

    this.provideProximityHelperProvider =
        DoubleCheck.provider(ProximityModule_ProvideProximityHelperFactory.create(builder.proximityModule));

    // Injects a TriggerHandler passed in by the caller; the handler returned by the trigger
    // handler provider above is a separate object that this injector does not touch here.
    this.triggerHandlerMembersInjector =
        TriggerHandler_MembersInjector.create(
            provideTriggerResolverProvider,
            provideTriggerExecutorProvider,
            provideStoreManagerProvider,
            provideSpaceListenerResolverProvider,
            provideProximityHelperProvider);

    // The helper needs only storage; the memoized helper from the provider above is also passed to
    // the handler, listeners and monitor.
    this.proximityHelperMembersInjector =
        ProximityHelper_MembersInjector.create(provideStoreManagerProvider);

    // iBeacon and Eddystone listeners get the same three dependencies; the secure profile listener
    // below omits the helper.
    this.iBeaconTriggerListenerMembersInjector =
        IBeaconTriggerListener_MembersInjector.create(
            provideTriggerHandlerProvider, provideStoreManagerProvider, provideProximityHelperProvider);

    this.eddystoneTriggerListenerMembersInjector =
        EddystoneTriggerListener_MembersInjector.create(
            provideTriggerHandlerProvider, provideStoreManagerProvider, provideProximityHelperProvider);

    this.secureProfileTriggerListenerMembersInjector =
        SecureProfileTriggerListener_MembersInjector.create(
            provideTriggerHandlerProvider, provideStoreManagerProvider);

    // The proximity manager is built from the Context and KontaktCloud, so both must be assigned
    // before this line.
    this.provideProximityManagerProvider =
        DoubleCheck.provider(
            ProximityModule_ProvideProximityManagerFactory.create(
                builder.proximityModule, provideApplicationContextProvider, provideKontaktCloudProvider));

    // The three listener providers use the proximity module alone; their single instances are what
    // the monitor injector receives.
    this.provideIBeaconListenerProvider =
        DoubleCheck.provider(
            ProximityModule_ProvideIBeaconListenerFactory.create(builder.proximityModule));

    this.provideEddystoneListenerProvider =
        DoubleCheck.provider(
            ProximityModule_ProvideEddystoneListenerFactory.create(builder.proximityModule));

    this.provideSecureProfileListenerProvider =
        DoubleCheck.provider(
            ProximityModule_ProvideSecureProfileListenerFactory.create(builder.proximityModule));

    // The monitor receives the proximity manager, all three listeners, storage and helper; each is
    // already memoized, so the monitor and other users share them.
    this.monitorMembersInjector =
        Monitor_MembersInjector.create(
            provideProximityManagerProvider,
            provideIBeaconListenerProvider,
            provideEddystoneListenerProvider,
            provideSecureProfileListenerProvider,
            provideStoreManagerProvider,
            provideProximityHelperProvider);

    // The loader depends only on KontaktCloud.
    this.kontaktSecureDevicesLoaderMembersInjector =
        KontaktSecureDevicesLoader_MembersInjector.create(provideKontaktCloudProvider);
  }

  /**
   * Call after construction; a second call re-injects the same memoized instances.
   */
  @Override
  public void inject(KontaktProximitySdkImpl kontaktProximitySdk) {
    kontaktProximitySdkImplMembersInjector.injectMembers(kontaktProximitySdk);
  }

  /**
   * MonitorService fields come from the six providers captured in initialize.
   */
  @Override
  public void inject(MonitorService monitorService) {
    monitorServiceMembersInjector.injectMembers(monitorService);
  }

  /**
   * Fills SyncService with loader, API, storage and scheduler.
   */
  @Override
  public void inject(SyncService syncService) {
    syncServiceMembersInjector.injectMembers(syncService);
  }

  /**
   * Injects an existing TriggersAPI; the object the TriggersAPI provider returns is not passed
   * through here.
   */
  @Override
  public void inject(TriggersAPI triggersAPI) {
    triggersAPIMembersInjector.injectMembers(triggersAPI);
  }

  /**
   * Injects a TriggerHandler instance supplied by the caller.
   */
  @Override
  public void inject(TriggerHandler triggerHandler) {
    triggerHandlerMembersInjector.injectMembers(triggerHandler);
  }

  /**
   * Supplies the helper's StoreManager.
   */
  @Override
  public void inject(ProximityHelper proximityHelper) {
    proximityHelperMembersInjector.injectMembers(proximityHelper);
  }

  /**
   * The iBeacon listener receives the same memoized handler, storage and helper as the Eddystone
   * listener.
   */
  @Override
  public void inject(IBeaconTriggerListener iBeaconTriggerListener) {
    iBeaconTriggerListenerMembersInjector.injectMembers(iBeaconTriggerListener);
  }

  @Override
  public void inject(EddystoneTriggerListener eddystoneTriggerListener) {
    eddystoneTriggerListenerMembersInjector.injectMembers(eddystoneTriggerListener);
  }

  /**
   * The secure profile listener gets the handler and storage only.
   */
  @Override
  public void inject(SecureProfileTriggerListener secureProfileTriggerListener) {
    secureProfileTriggerListenerMembersInjector.injectMembers(secureProfileTriggerListener);
  }

  /**
   * Injects the monitor's proximity manager, listeners, storage and helper.
   */
  @Override
  public void inject(Monitor monitor) {
    monitorMembersInjector.injectMembers(monitor);
  }

  /**
   * Supplies only KontaktCloud to the loader.
   */
  @Override
  public void inject(KontaktSecureDevicesLoader kontaktSecureDevicesLoader) {
    kontaktSecureDevicesLoaderMembersInjector.injectMembers(kontaktSecureDevicesLoader);
  }

  /**
   * Collects modules before build; setters may be called in any order, and the last value set for
   * a module wins.
   */
  public static final class Builder {
    private CommonModule commonModule;

    private StorageModule storageModule;

    private ServiceModule serviceModule;

    private ApiModule apiModule;

    private ProximityModule proximityModule;

    private TriggerModule triggerModule;

    private Builder() {
    }

    /**
     * For example, builder().commonModule(c).build() throws IllegalStateException naming
     * ApiModule; with neither required module set, the message names CommonModule, because that
     * check runs first. Storage, service, proximity and trigger modules default to new instances.
     */
    public KontaktMainComponent build() {
      if (commonModule == null) {
        throw new IllegalStateException(CommonModule.class.getCanonicalName() + " must be set");
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      if (proximityModule == null) {
        this.proximityModule = new ProximityModule();
      }
      if (triggerModule == null) {
        this.triggerModule = new TriggerModule();
      }
      return new DaggerKontaktMainComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once on null, so a missing module
     * fails here rather than later in build.
     */
    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder proximityModule(ProximityModule proximityModule) {
      this.proximityModule = Preconditions.checkNotNull(proximityModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder triggerModule(TriggerModule triggerModule) {
      this.triggerModule = Preconditions.checkNotNull(triggerModule);
      return this;
    }
  }
}
