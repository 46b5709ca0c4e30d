/*
 * Supplies ICredentialsRepository by resolving Context and Gson from their providers and passing
 * them to StorageModule.provideCredentialsRepository.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.kontakt.proximity.domain.repository.credentials.ICredentialsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideCredentialsRepositoryFactory implements Factory<ICredentialsRepository> {
    private final StorageModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Holds the providers unresolved, so nothing is fetched until get(); the asserts guard against
     * nulls only when assertions are enabled.
     */
    public StorageModule_ProvideCredentialsRepositoryFactory(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Runs the module method on every call, so each call builds a fresh CredentialsRepository. A
     * null result becomes a NullPointerException rather than an injected null.
     */
    @Override
    public ICredentialsRepository get() {
        return Preconditions.checkNotNull(module.provideCredentialsRepository(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ICredentialsRepository> create(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new StorageModule_ProvideCredentialsRepositoryFactory(module, contextProvider, gsonProvider);
    }
}
