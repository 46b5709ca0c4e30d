/*
 * Produces the IServiceScheduler from two upstream providers, the context and StoreManager. It
 * passes both values to ServiceModule.provideServiceScheduler, which constructs a new
 * ServiceScheduler, and it rejects a null result.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.service.IServiceScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideServiceSchedulerFactory
    implements Factory<IServiceScheduler> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StoreManager> storeManagerProvider;

  public ServiceModule_ProvideServiceSchedulerFactory(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<StoreManager> storeManagerProvider) {
    // The three asserts are checked only with assertions enabled; otherwise a null provider fails
    // at get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storeManagerProvider != null;
    this.storeManagerProvider = storeManagerProvider;
  }

  @Override
  public IServiceScheduler get() {
    // The context is fetched before the StoreManager, since Java evaluates arguments left to
    // right. Both are fetched again on each call.
    return Preconditions.checkNotNull(
        module.provideServiceScheduler(contextProvider.get(), storeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IServiceScheduler> create(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<StoreManager> storeManagerProvider) {
    return new ServiceModule_ProvideServiceSchedulerFactory(
        module, contextProvider, storeManagerProvider);
  }
}
