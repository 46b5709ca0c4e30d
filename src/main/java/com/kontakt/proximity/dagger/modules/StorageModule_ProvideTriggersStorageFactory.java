/*
 * Supplies an ITriggerStorage by resolving an ITriggerRepository from its provider and passing it
 * to StorageModule.provideTriggersStorage. Its output type matches the first provider that the
 * StoreManager factory takes.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.domain.repository.trigger.ITriggerRepository;
import com.kontakt.proximity.domain.store.trigger.ITriggerStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideTriggersStorageFactory
    implements Factory<ITriggerStorage> {
  private final StorageModule module;

  private final Provider<ITriggerRepository> triggerRepositoryProvider;

  public StorageModule_ProvideTriggersStorageFactory(
      StorageModule module, Provider<ITriggerRepository> triggerRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert triggerRepositoryProvider != null;
    this.triggerRepositoryProvider = triggerRepositoryProvider;
  }

  @Override
  public ITriggerStorage get() {
    // Preconditions.checkNotNull throws a NullPointerException with the given message if
    // provideTriggersStorage returned null; otherwise it returns the value unchanged.
    return Preconditions.checkNotNull(
        module.provideTriggersStorage(triggerRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITriggerStorage> create(
      StorageModule module, Provider<ITriggerRepository> triggerRepositoryProvider) {
    return new StorageModule_ProvideTriggersStorageFactory(module, triggerRepositoryProvider);
  }
}
