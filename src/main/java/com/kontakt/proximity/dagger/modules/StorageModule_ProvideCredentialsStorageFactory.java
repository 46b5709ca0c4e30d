/*
 * Supplies ICredentialsStorage by obtaining the credentials repository from its provider and
 * handing it to StorageModule.provideCredentialsStorage.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.domain.repository.credentials.ICredentialsRepository;
import com.kontakt.proximity.domain.store.credentials.ICredentialsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideCredentialsStorageFactory implements Factory<ICredentialsStorage> {
    private final StorageModule module;
    private final Provider<ICredentialsRepository> credentialsRepositoryProvider;

    /**
     * The provider, not a repository, is kept, so the repository is resolved once per get(); the
     * asserts catch null arguments only when assertions are enabled.
     */
    public StorageModule_ProvideCredentialsStorageFactory(StorageModule module, Provider<ICredentialsRepository> credentialsRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert credentialsRepositoryProvider != null;
        this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    }

    /**
     * Builds a new CredentialsStorage on each call. A null from the module is turned into a
     * NullPointerException carrying the message shown.
     */
    @Override
    public ICredentialsStorage get() {
        return Preconditions.checkNotNull(module.provideCredentialsStorage(credentialsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ICredentialsStorage> create(StorageModule module, Provider<ICredentialsRepository> credentialsRepositoryProvider) {
        return new StorageModule_ProvideCredentialsStorageFactory(module, credentialsRepositoryProvider);
    }
}
