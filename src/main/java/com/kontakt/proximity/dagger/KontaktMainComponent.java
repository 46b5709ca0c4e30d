/*
 * Declares the root dependency graph over six modules, with a helper that wires them together. The
 * context goes to CommonModule and the API key to ApiModule; the other four modules take no
 * arguments. Singleton scope gives one instance per built component for each @Singleton provider
 * in those modules.
 */
package com.kontakt.proximity.dagger;

import android.content.Context;

import com.kontakt.proximity.dagger.modules.ApiModule;
import com.kontakt.proximity.dagger.modules.CommonModule;
import com.kontakt.proximity.dagger.modules.ProximityModule;
import com.kontakt.proximity.dagger.modules.ServiceModule;
import com.kontakt.proximity.dagger.modules.StorageModule;
import com.kontakt.proximity.dagger.modules.TriggerModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {CommonModule.class, ApiModule.class, ProximityModule.class, ServiceModule.class, StorageModule.class, TriggerModule.class})
public interface KontaktMainComponent extends KontaktGraph {

    final class Initializer {
        private Initializer() {
        }

        /**
         * Each call builds a new component, so two calls give two separate sets of singletons.
         * CommonModule and ApiModule need constructor arguments, so they must be passed here.
         */
        public static KontaktMainComponent init(Context context, String apiKey) {
            return DaggerKontaktMainComponent.builder()
                    .commonModule(new CommonModule(context))
                    .apiModule(new ApiModule(apiKey))
                    .proximityModule(new ProximityModule())
                    .triggerModule(new TriggerModule())
                    .serviceModule(new ServiceModule())
                    .storageModule(new StorageModule())
                    .build();
        }
    }

}
