/*
 * Supplies an ITriggerRepository by calling StorageModule.provideTriggerRepository with a Context
 * and a Gson. Both are taken fresh from their providers on every get() call, and a null result is
 * rejected with an exception.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.kontakt.proximity.domain.repository.trigger.ITriggerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideTriggerRepositoryFactory
    implements Factory<ITriggerRepository> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideTriggerRepositoryFactory(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // The asserts check nothing unless assertions are enabled at run time, so a null provider
    // would show up only when get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ITriggerRepository get() {
    // The Context is fetched before the Gson because arguments are evaluated left to right.
    return Preconditions.checkNotNull(
        module.provideTriggerRepository(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITriggerRepository> create(
      StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideTriggerRepositoryFactory(module, contextProvider, gsonProvider);
  }
}
