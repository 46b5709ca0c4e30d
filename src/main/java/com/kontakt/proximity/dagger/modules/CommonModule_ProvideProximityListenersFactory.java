/*
 * Adapts CommonModule.provideProximityListeners to a Factory; each get calls the module method,
 * which creates a new registry.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.listener.ProximityListeners;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideProximityListenersFactory
    implements Factory<ProximityListeners> {
  private final CommonModule module;

  public CommonModule_ProvideProximityListenersFactory(CommonModule module) {
    // The assert is enforced only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ProximityListeners get() {
    // Converts a null from provideProximityListeners into a NullPointerException at the point of
    // injection.
    return Preconditions.checkNotNull(
        module.provideProximityListeners(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the given module in a new factory.
   */
  public static Factory<ProximityListeners> create(CommonModule module) {
    return new CommonModule_ProvideProximityListenersFactory(module);
  }
}
