/*
 * Supplies IDeviceStorage by resolving the device repository and the configuration storage from
 * their providers and passing both to StorageModule.provideDeviceStorage.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.domain.repository.device.IDeviceRepository;
import com.kontakt.proximity.domain.store.configuration.IConfigurationStorage;
import com.kontakt.proximity.domain.store.device.IDeviceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideDeviceStorageFactory implements Factory<IDeviceStorage> {
    private final StorageModule module;
    private final Provider<IDeviceRepository> deviceRepositoryProvider;
    private final Provider<IConfigurationStorage> configurationStorageProvider;

    /**
     * Both dependencies stay as providers, so neither is resolved until get() runs; the asserts
     * check for nulls only when assertions are enabled.
     */
    public StorageModule_ProvideDeviceStorageFactory(StorageModule module, Provider<IDeviceRepository> deviceRepositoryProvider, Provider<IConfigurationStorage> configurationStorageProvider) {
        assert module != null;
        this.module = module;
        assert deviceRepositoryProvider != null;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        assert configurationStorageProvider != null;
        this.configurationStorageProvider = configurationStorageProvider;
    }

    /**
     * Java evaluates arguments left to right, so the device repository is fetched before the
     * configuration storage, and both before the module method runs. Each call builds a new
     * DeviceStorage, and a null result throws NullPointerException with this message.
     */
    @Override
    public IDeviceStorage get() {
        return Preconditions.checkNotNull(module.provideDeviceStorage(deviceRepositoryProvider.get(), configurationStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IDeviceStorage> create(StorageModule module, Provider<IDeviceRepository> deviceRepositoryProvider, Provider<IConfigurationStorage> configurationStorageProvider) {
        return new StorageModule_ProvideDeviceStorageFactory(module, deviceRepositoryProvider, configurationStorageProvider);
    }
}
