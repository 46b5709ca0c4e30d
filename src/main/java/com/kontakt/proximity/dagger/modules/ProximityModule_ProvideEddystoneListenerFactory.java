/*
 * Adapts ProximityModule.provideEddystoneListener to a Factory; each get calls the module method,
 * which builds a new EddystoneTriggerListener.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.listener.EddystoneTriggerListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProximityModule_ProvideEddystoneListenerFactory
    implements Factory<EddystoneTriggerListener> {
  private final ProximityModule module;

  public ProximityModule_ProvideEddystoneListenerFactory(ProximityModule module) {
    // The assert is checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public EddystoneTriggerListener get() {
    // A null result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEddystoneListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EddystoneTriggerListener> create(ProximityModule module) {
    return new ProximityModule_ProvideEddystoneListenerFactory(module);
  }
}
