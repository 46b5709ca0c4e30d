/*
 * Adapts ApiModule.provideKontaktCloud to a Factory: every get calls the module method again and
 * refuses a null result.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.sdk.android.cloud.KontaktCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideKontaktCloudFactory implements Factory<KontaktCloud> {
  private final ApiModule module;

  public ApiModule_ProvideKontaktCloudFactory(ApiModule module) {
    // The assert is checked only when Java assertions are enabled; otherwise a null module fails
    // later, at get.
    assert module != null;
    this.module = module;
  }

  @Override
  public KontaktCloud get() {
    // An IllegalStateException from the reflective constructor passes straight through here.
    return Preconditions.checkNotNull(
        module.provideKontaktCloud(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KontaktCloud> create(ApiModule module) {
    return new ApiModule_ProvideKontaktCloudFactory(module);
  }
}
