/*
 * Supplies ISpaceStorage by resolving the space repository and the configuration storage from
 * their providers and passing both to StorageModule.provideSpaceStorage.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.domain.repository.space.ISpaceRepository;
import com.kontakt.proximity.domain.store.configuration.IConfigurationStorage;
import com.kontakt.proximity.domain.store.space.ISpaceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSpaceStorageFactory implements Factory<ISpaceStorage> {
    private final StorageModule module;
    private final Provider<ISpaceRepository> spaceRepositoryProvider;
    private final Provider<IConfigurationStorage> configurationStorageProvider;

    /**
     * Keeps both dependencies as providers, so neither is fetched until get(); the asserts check
     * for nulls only when assertions are enabled.
     */
    public StorageModule_ProvideSpaceStorageFactory(StorageModule module, Provider<ISpaceRepository> spaceRepositoryProvider, Provider<IConfigurationStorage> configurationStorageProvider) {
        assert module != null;
        this.module = module;
        assert spaceRepositoryProvider != null;
        this.spaceRepositoryProvider = spaceRepositoryProvider;
        assert configurationStorageProvider != null;
        this.configurationStorageProvider = configurationStorageProvider;
    }

    /**
     * Arguments are evaluated left to right, so the space repository is resolved before the
     * configuration storage, and then the module builds a new SpaceStorage. A null from the module
     * raises NullPointerException rather than being returned.
     */
    @Override
    public ISpaceStorage get() {
        return Preconditions.checkNotNull(module.provideSpaceStorage(spaceRepositoryProvider.get(), configurationStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, returning the Factory interface so callers depend
     * only on that type.
     */
    public static Factory<ISpaceStorage> create(StorageModule module, Provider<ISpaceRepository> spaceRepositoryProvider, Provider<IConfigurationStorage> configurationStorageProvider) {
        return new StorageModule_ProvideSpaceStorageFactory(module, spaceRepositoryProvider, configurationStorageProvider);
    }
}
