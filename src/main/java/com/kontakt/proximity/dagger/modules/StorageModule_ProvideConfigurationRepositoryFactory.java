/*
 * Supplies IConfigurationRepository to the injection graph: it fetches a Context and a Gson from
 * their providers and hands both to StorageModule.provideConfigurationRepository.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.kontakt.proximity.domain.repository.configuration.IConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideConfigurationRepositoryFactory implements Factory<IConfigurationRepository> {
    private final StorageModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Stores the providers rather than their values, so Context and Gson are fetched only when
     * get() runs; the asserts reject nulls only when assertions are enabled.
     */
    public StorageModule_ProvideConfigurationRepositoryFactory(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Each call invokes the module method again and so builds a new repository.
     * Preconditions.checkNotNull throws NullPointerException with this message instead of passing
     * a null on.
     */
    @Override
    public IConfigurationRepository get() {
        return Preconditions.checkNotNull(module.provideConfigurationRepository(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IConfigurationRepository> create(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new StorageModule_ProvideConfigurationRepositoryFactory(module, contextProvider, gsonProvider);
    }
}
