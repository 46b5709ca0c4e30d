/*
 * Produces the ProximityManager from two upstream providers, the context and KontaktCloud. It
 * hands both values to ProximityModule.provideProximityManager, which builds the manager
 * reflectively, and it rejects a null result.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.cloud.KontaktCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProximityModule_ProvideProximityManagerFactory
    implements Factory<ProximityManager> {
  private final ProximityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<KontaktCloud> kontaktCloudProvider;

  public ProximityModule_ProvideProximityManagerFactory(
      ProximityModule module,
      Provider<Context> contextProvider,
      Provider<KontaktCloud> kontaktCloudProvider) {
    // The three asserts are checked only with assertions enabled; otherwise a null argument fails
    // at get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert kontaktCloudProvider != null;
    this.kontaktCloudProvider = kontaktCloudProvider;
  }

  @Override
  public ProximityManager get() {
    // Java evaluates the arguments left to right, so the context is fetched first, then the cloud
    // client. A failure building the cloud client throws before the manager is attempted.
    return Preconditions.checkNotNull(
        module.provideProximityManager(contextProvider.get(), kontaktCloudProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProximityManager> create(
      ProximityModule module,
      Provider<Context> contextProvider,
      Provider<KontaktCloud> kontaktCloudProvider) {
    return new ProximityModule_ProvideProximityManagerFactory(
        module, contextProvider, kontaktCloudProvider);
  }
}
