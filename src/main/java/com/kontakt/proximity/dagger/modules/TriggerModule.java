/*
 * Declares how the trigger handler, resolver and executor are built. Each @Provides method returns
 * a concrete implementation behind its interface, and @Singleton asks the component to keep one
 * instance of each per component.
 */
package com.kontakt.proximity.dagger.modules;

import com.kontakt.proximity.api.ITriggersAPI;
import com.kontakt.proximity.triggers.ITriggerExecutor;
import com.kontakt.proximity.triggers.ITriggerHandler;
import com.kontakt.proximity.triggers.ITriggerResolver;
import com.kontakt.proximity.triggers.TriggerExecutor;
import com.kontakt.proximity.triggers.TriggerHandler;
import com.kontakt.proximity.triggers.TriggerResolver;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class TriggerModule {

  @Provides
  @Singleton
  public ITriggerHandler provideTriggerHandler() {
    return new TriggerHandler();
  }

  @Provides
  @Singleton
  public ITriggerResolver provideTriggerResolver() {
    return new TriggerResolver();
  }

  @Provides
  @Singleton
  public ITriggerExecutor provideTriggerExecutor(ITriggersAPI triggersAPI) {
    return new TriggerExecutor(triggersAPI);
  }
}
