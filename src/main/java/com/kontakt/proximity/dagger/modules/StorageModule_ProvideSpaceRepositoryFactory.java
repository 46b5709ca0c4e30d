/*
 * Supplies ISpaceRepository by resolving Context and Gson from their providers and handing them to
 * StorageModule.provideSpaceRepository.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.kontakt.proximity.domain.repository.space.ISpaceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSpaceRepositoryFactory implements Factory<ISpaceRepository> {
    private final StorageModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Providers are held unresolved until get() is called; the asserts reject null arguments only
     * when assertions are enabled.
     */
    public StorageModule_ProvideSpaceRepositoryFactory(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Each call goes through the module again and yields a new SpaceRepository. A null result is
     * turned into a NullPointerException with the given message.
     */
    @Override
    public ISpaceRepository get() {
        return Preconditions.checkNotNull(module.provideSpaceRepository(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISpaceRepository> create(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new StorageModule_ProvideSpaceRepositoryFactory(module, contextProvider, gsonProvider);
    }
}
