/*
 * Adapts ProximityModule.provideMonitor to a Factory; each get calls the module method, which
 * creates a new Monitor.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.monitor.IMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProximityModule_ProvideMonitorFactory implements Factory<IMonitor> {
  private final ProximityModule module;

  public ProximityModule_ProvideMonitorFactory(ProximityModule module) {
    // The assert is enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public IMonitor get() {
    // A null result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMonitor> create(ProximityModule module) {
    return new ProximityModule_ProvideMonitorFactory(module);
  }
}
