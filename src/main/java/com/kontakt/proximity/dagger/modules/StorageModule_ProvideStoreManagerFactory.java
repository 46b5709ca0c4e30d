/*
 * Builds a StoreManager by handing six storage objects, pulled from their providers, to
 * StorageModule.provideStoreManager. The constructor or the static create method stores the module
 * and the providers once. Every later get() call asks each provider for a value and passes the six
 * values to the module method. The result is checked for null before it is returned, so a module
 * method that returns null fails here with an exception rather than further along the object
 * graph.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.domain.store.configuration.IConfigurationStorage;
import com.kontakt.proximity.domain.store.credentials.ICredentialsStorage;
import com.kontakt.proximity.domain.store.device.IDeviceStorage;
import com.kontakt.proximity.domain.store.device.IKontaktSecureDeviceStorage;
import com.kontakt.proximity.domain.store.space.ISpaceStorage;
import com.kontakt.proximity.domain.store.trigger.ITriggerStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideStoreManagerFactory implements Factory<StoreManager> {
  private final StorageModule module;

  /**
   * Providers are held rather than their values, so each storage object is resolved only when
   * get() runs, not when the factory is built.
   */
  private final Provider<ITriggerStorage> triggerStorageProvider;

  private final Provider<IDeviceStorage> deviceStorageProvider;

  private final Provider<IKontaktSecureDeviceStorage> secureDeviceStorageProvider;

  private final Provider<ISpaceStorage> spaceStorageProvider;

  private final Provider<IConfigurationStorage> configurationStorageProvider;

  private final Provider<ICredentialsStorage> credentialsStorageProvider;

  public StorageModule_ProvideStoreManagerFactory(
      StorageModule module,
      Provider<ITriggerStorage> triggerStorageProvider,
      Provider<IDeviceStorage> deviceStorageProvider,
      Provider<IKontaktSecureDeviceStorage> secureDeviceStorageProvider,
      Provider<ISpaceStorage> spaceStorageProvider,
      Provider<IConfigurationStorage> configurationStorageProvider,
      Provider<ICredentialsStorage> credentialsStorageProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // silently and fails later, as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert triggerStorageProvider != null;
    this.triggerStorageProvider = triggerStorageProvider;
    assert deviceStorageProvider != null;
    this.deviceStorageProvider = deviceStorageProvider;
    assert secureDeviceStorageProvider != null;
    this.secureDeviceStorageProvider = secureDeviceStorageProvider;
    assert spaceStorageProvider != null;
    this.spaceStorageProvider = spaceStorageProvider;
    assert configurationStorageProvider != null;
    this.configurationStorageProvider = configurationStorageProvider;
    assert credentialsStorageProvider != null;
    this.credentialsStorageProvider = credentialsStorageProvider;
  }

  @Override
  public StoreManager get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order:
    // trigger, device, secure device, space, configuration, then credentials. Nothing is kept
    // between calls, so each get() reaches the module method again.
    return Preconditions.checkNotNull(
        module.provideStoreManager(
            triggerStorageProvider.get(),
            deviceStorageProvider.get(),
            secureDeviceStorageProvider.get(),
            spaceStorageProvider.get(),
            configurationStorageProvider.get(),
            credentialsStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns the instance typed as Factory, so callers
   * depend only on that interface.
   */
  public static Factory<StoreManager> create(
      StorageModule module,
      Provider<ITriggerStorage> triggerStorageProvider,
      Provider<IDeviceStorage> deviceStorageProvider,
      Provider<IKontaktSecureDeviceStorage> secureDeviceStorageProvider,
      Provider<ISpaceStorage> spaceStorageProvider,
      Provider<IConfigurationStorage> configurationStorageProvider,
      Provider<ICredentialsStorage> credentialsStorageProvider) {
    return new StorageModule_ProvideStoreManagerFactory(
        module,
        triggerStorageProvider,
        deviceStorageProvider,
        secureDeviceStorageProvider,
        spaceStorageProvider,
        configurationStorageProvider,
        credentialsStorageProvider);
  }
}
