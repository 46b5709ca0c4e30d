/*
 * Factory for the trigger resolver that needs no input but the module: get() calls
 * TriggerModule.provideTriggerResolver and throws if it returns null.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.triggers.ITriggerResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TriggerModule_ProvideTriggerResolverFactory
    implements Factory<ITriggerResolver> {
  private final TriggerModule module;

  public TriggerModule_ProvideTriggerResolverFactory(TriggerModule module) {
    // The assert is skipped when assertions are disabled, so a null module would fail only on the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ITriggerResolver get() {
    return Preconditions.checkNotNull(
        module.provideTriggerResolver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITriggerResolver> create(TriggerModule module) {
    return new TriggerModule_ProvideTriggerResolverFactory(module);
  }
}
