/*
 * Adapts ProximityModule.provideProximityHelper to a Factory; each get calls the module method,
 * which creates a new ProximityHelper.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.util.ProximityHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProximityModule_ProvideProximityHelperFactory
    implements Factory<ProximityHelper> {
  private final ProximityModule module;

  public ProximityModule_ProvideProximityHelperFactory(ProximityModule module) {
    // The assert is enforced only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ProximityHelper get() {
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideProximityHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProximityHelper> create(ProximityModule module) {
    return new ProximityModule_ProvideProximityHelperFactory(module);
  }
}
