/*
 * Factory for the trigger handler that needs no input but the module: get() calls
 * TriggerModule.provideTriggerHandler and throws if it returns null.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.triggers.ITriggerHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TriggerModule_ProvideTriggerHandlerFactory implements Factory<ITriggerHandler> {
  private final TriggerModule module;

  public TriggerModule_ProvideTriggerHandlerFactory(TriggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ITriggerHandler get() {
    // The module method constructs a new TriggerHandler on each call, so repeated get() calls here
    // yield distinct instances.
    return Preconditions.checkNotNull(
        module.provideTriggerHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITriggerHandler> create(TriggerModule module) {
    return new TriggerModule_ProvideTriggerHandlerFactory(module);
  }
}
