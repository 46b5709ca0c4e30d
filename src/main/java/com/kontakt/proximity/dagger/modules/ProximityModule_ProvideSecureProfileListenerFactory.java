/*
 * Adapts ProximityModule.provideSecureProfileListener to a Factory; each get calls the module
 * method, which builds a new SecureProfileTriggerListener.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.listener.SecureProfileTriggerListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProximityModule_ProvideSecureProfileListenerFactory
    implements Factory<SecureProfileTriggerListener> {
  private final ProximityModule module;

  public ProximityModule_ProvideSecureProfileListenerFactory(ProximityModule module) {
    // The assert is checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SecureProfileTriggerListener get() {
    // A null result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSecureProfileListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecureProfileTriggerListener> create(ProximityModule module) {
    return new ProximityModule_ProvideSecureProfileListenerFactory(module);
  }
}
