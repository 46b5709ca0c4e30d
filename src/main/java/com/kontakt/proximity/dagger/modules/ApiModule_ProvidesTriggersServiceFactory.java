/*
 * Produces TriggersService in two steps: it first asks the Retrofit provider for an instance, then
 * passes it to ApiModule.providesTriggersService, which creates the service interface from it.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.api.TriggersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesTriggersServiceFactory implements Factory<TriggersService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesTriggersServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Both asserts are checked only with assertions enabled; a null provider would otherwise fail
    // at get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TriggersService get() {
    // Retrofit is fetched on every call, so whether services share one Retrofit depends on what
    // that provider returns.
    return Preconditions.checkNotNull(
        module.providesTriggersService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TriggersService> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesTriggersServiceFactory(module, retrofitProvider);
  }
}
