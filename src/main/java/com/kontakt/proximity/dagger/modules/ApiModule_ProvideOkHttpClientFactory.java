package com.kontakt.proximity.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Factory for the OkHttp client; every get builds a new client unless the component scopes it.
 */
public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module) {
    // The assert runs only with assertions enabled; otherwise a null module fails first in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // A null from provideOkHttpClient becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module) {
    return new ApiModule_ProvideOkHttpClientFactory(module);
  }
}
