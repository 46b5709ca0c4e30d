/*
 * Supplies IKontaktSecureDeviceRepository by fetching a Context and a Gson from their providers
 * and passing both to StorageModule.provideKontaktSecureDeviceRepository.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.kontakt.proximity.domain.repository.device.IKontaktSecureDeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideKontaktSecureDeviceRepositoryFactory implements Factory<IKontaktSecureDeviceRepository> {
    private final StorageModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Stores the three collaborators as they are; the providers are only read inside get(). The
     * asserts reject nulls only when assertions are enabled.
     */
    public StorageModule_ProvideKontaktSecureDeviceRepositoryFactory(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Calls the module method on every call, which builds a new KontaktSecureDeviceRepository each
     * time. Preconditions.checkNotNull converts a null result into a NullPointerException with
     * this message.
     */
    @Override
    public IKontaktSecureDeviceRepository get() {
        return Preconditions.checkNotNull(module.provideKontaktSecureDeviceRepository(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IKontaktSecureDeviceRepository> create(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new StorageModule_ProvideKontaktSecureDeviceRepositoryFactory(module, contextProvider, gsonProvider);
    }
}
