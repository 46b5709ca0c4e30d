/*
 * Supplies IDeviceRepository by fetching a Context and a Gson from their providers and giving both
 * to StorageModule.provideDeviceRepository.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.kontakt.proximity.domain.repository.device.IDeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideDeviceRepositoryFactory implements Factory<IDeviceRepository> {
    private final StorageModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Keeps providers so that Context and Gson are resolved lazily on every get(); the asserts
     * reject null providers only when assertions are enabled.
     */
    public StorageModule_ProvideDeviceRepositoryFactory(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Every call constructs a new DeviceRepository through the module. A null result fails fast
     * with a NullPointerException instead of being handed on.
     */
    @Override
    public IDeviceRepository get() {
        return Preconditions.checkNotNull(module.provideDeviceRepository(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IDeviceRepository> create(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new StorageModule_ProvideDeviceRepositoryFactory(module, contextProvider, gsonProvider);
    }
}
