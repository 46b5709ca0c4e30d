/*
 * Adapts ApiModule.provideTriggersAPI to a Factory; each get calls the module method, which
 * creates a new TriggersAPI.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.api.ITriggersAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideTriggersAPIFactory implements Factory<ITriggersAPI> {
  private final ApiModule module;

  public ApiModule_ProvideTriggersAPIFactory(ApiModule module) {
    // The assert is enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ITriggersAPI get() {
    // A null result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideTriggersAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITriggersAPI> create(ApiModule module) {
    return new ApiModule_ProvideTriggersAPIFactory(module);
  }
}
