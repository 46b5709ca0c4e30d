/*
 * Adapts ApiModule.provideKontaktSecureDevicesLoader to a Factory, so each get returns what that
 * method builds, which is a new loader per call.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.api.KontaktSecureDevicesLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideKontaktSecureDevicesLoaderFactory
    implements Factory<KontaktSecureDevicesLoader> {
  private final ApiModule module;

  public ApiModule_ProvideKontaktSecureDevicesLoaderFactory(ApiModule module) {
    // The assert runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public KontaktSecureDevicesLoader get() {
    // checkNotNull throws NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideKontaktSecureDevicesLoader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KontaktSecureDevicesLoader> create(ApiModule module) {
    return new ApiModule_ProvideKontaktSecureDevicesLoaderFactory(module);
  }
}
