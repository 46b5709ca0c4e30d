/*
 * Wraps TriggerModule.provideTriggerExecutor as a Factory. It holds the module and an ITriggersAPI
 * provider, and each get() resolves the API, passes it to the module method and rejects a null
 * result.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.api.ITriggersAPI;
import com.kontakt.proximity.triggers.ITriggerExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggerModule_ProvideTriggerExecutorFactory implements Factory<ITriggerExecutor> {
  private final TriggerModule module;

  private final Provider<ITriggersAPI> triggersAPIProvider;

  public TriggerModule_ProvideTriggerExecutorFactory(
      TriggerModule module, Provider<ITriggersAPI> triggersAPIProvider) {
    assert module != null;
    this.module = module;
    assert triggersAPIProvider != null;
    this.triggersAPIProvider = triggersAPIProvider;
  }

  @Override
  public ITriggerExecutor get() {
    // This factory does no caching, so each get() builds a new TriggerExecutor. The @Singleton
    // reuse declared on the module method has to come from the component that holds this factory.
    return Preconditions.checkNotNull(
        module.provideTriggerExecutor(triggersAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITriggerExecutor> create(
      TriggerModule module, Provider<ITriggersAPI> triggersAPIProvider) {
    return new TriggerModule_ProvideTriggerExecutorFactory(module, triggersAPIProvider);
  }
}
