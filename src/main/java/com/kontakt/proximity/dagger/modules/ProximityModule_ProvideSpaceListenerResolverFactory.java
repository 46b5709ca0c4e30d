/*
 * Builds the ISpaceListenerResolver by fetching ProximityListeners from its provider and passing
 * it to ProximityModule.provideSpaceListenerResolver. The resolver is therefore tied to whichever
 * registry that provider returns.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.listener.ISpaceListenerResolver;
import com.kontakt.proximity.listener.ProximityListeners;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProximityModule_ProvideSpaceListenerResolverFactory
    implements Factory<ISpaceListenerResolver> {
  private final ProximityModule module;

  private final Provider<ProximityListeners> proximityListenersProvider;

  public ProximityModule_ProvideSpaceListenerResolverFactory(
      ProximityModule module, Provider<ProximityListeners> proximityListenersProvider) {
    assert module != null;
    this.module = module;
    // Both asserts run only when assertions are enabled.
    assert proximityListenersProvider != null;
    this.proximityListenersProvider = proximityListenersProvider;
  }

  @Override
  public ISpaceListenerResolver get() {
    // The registry is fetched on every get, and each call also constructs a new
    // SpaceListenerResolver around it; a null result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSpaceListenerResolver(proximityListenersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISpaceListenerResolver> create(
      ProximityModule module, Provider<ProximityListeners> proximityListenersProvider) {
    return new ProximityModule_ProvideSpaceListenerResolverFactory(
        module, proximityListenersProvider);
  }
}
