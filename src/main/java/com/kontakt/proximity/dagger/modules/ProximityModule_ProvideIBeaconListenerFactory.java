/*
 * Adapts ProximityModule.provideIBeaconListener to a Factory; each get calls the module method,
 * which builds a new IBeaconTriggerListener.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.listener.IBeaconTriggerListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProximityModule_ProvideIBeaconListenerFactory
    implements Factory<IBeaconTriggerListener> {
  private final ProximityModule module;

  public ProximityModule_ProvideIBeaconListenerFactory(ProximityModule module) {
    // The assert is checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public IBeaconTriggerListener get() {
    // A null result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideIBeaconListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBeaconTriggerListener> create(ProximityModule module) {
    return new ProximityModule_ProvideIBeaconListenerFactory(module);
  }
}
