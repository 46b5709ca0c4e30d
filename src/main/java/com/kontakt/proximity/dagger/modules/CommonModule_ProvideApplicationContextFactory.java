/*
 * Dagger factory that hands out the Context kept by CommonModule, refusing null.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the application context kept by CommonModule.
 */
public final class CommonModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final CommonModule module;

  public CommonModule_ProvideApplicationContextFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // A null context from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(CommonModule module) {
    return new CommonModule_ProvideApplicationContextFactory(module);
  }
}
