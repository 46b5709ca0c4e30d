/*
 * Supplies IConfigurationStorage by pulling the configuration repository from its provider and
 * passing it to StorageModule.provideConfigurationStorage.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.domain.repository.configuration.IConfigurationRepository;
import com.kontakt.proximity.domain.store.configuration.IConfigurationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideConfigurationStorageFactory implements Factory<IConfigurationStorage> {
    private final StorageModule module;
    private final Provider<IConfigurationRepository> configurationRepositoryProvider;

    /**
     * Only the provider is kept, so the repository is requested again on every get(); the asserts
     * catch null arguments only when assertions are enabled.
     */
    public StorageModule_ProvideConfigurationStorageFactory(StorageModule module, Provider<IConfigurationRepository> configurationRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert configurationRepositoryProvider != null;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    /**
     * Returns the module's storage, or throws NullPointerException with the given message if the
     * module returns null. Each call yields a newly constructed ConfigurationStorage.
     */
    @Override
    public IConfigurationStorage get() {
        return Preconditions.checkNotNull(module.provideConfigurationStorage(configurationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IConfigurationStorage> create(StorageModule module, Provider<IConfigurationRepository> configurationRepositoryProvider) {
        return new StorageModule_ProvideConfigurationStorageFactory(module, configurationRepositoryProvider);
    }
}
