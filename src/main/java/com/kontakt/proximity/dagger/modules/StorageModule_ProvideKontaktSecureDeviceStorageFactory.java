/*
 * Supplies IKontaktSecureDeviceStorage by fetching the secure-device repository from its provider
 * and passing it to StorageModule.provideKontaktSecureDeviceStorage.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.domain.repository.device.IKontaktSecureDeviceRepository;
import com.kontakt.proximity.domain.store.device.IKontaktSecureDeviceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideKontaktSecureDeviceStorageFactory implements Factory<IKontaktSecureDeviceStorage> {
    private final StorageModule module;
    private final Provider<IKontaktSecureDeviceRepository> secureDeviceRepositoryProvider;

    /**
     * Keeps the repository provider rather than a repository, so resolution happens per get(); the
     * asserts catch nulls only when assertions are enabled.
     */
    public StorageModule_ProvideKontaktSecureDeviceStorageFactory(StorageModule module, Provider<IKontaktSecureDeviceRepository> secureDeviceRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert secureDeviceRepositoryProvider != null;
        this.secureDeviceRepositoryProvider = secureDeviceRepositoryProvider;
    }

    /**
     * Each call builds a new KontaktSecureDeviceStorage from a freshly resolved repository. A null
     * from the module throws NullPointerException instead of being injected.
     */
    @Override
    public IKontaktSecureDeviceStorage get() {
        return Preconditions.checkNotNull(module.provideKontaktSecureDeviceStorage(secureDeviceRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IKontaktSecureDeviceStorage> create(StorageModule module, Provider<IKontaktSecureDeviceRepository> secureDeviceRepositoryProvider) {
        return new StorageModule_ProvideKontaktSecureDeviceStorageFactory(module, secureDeviceRepositoryProvider);
    }
}
