/*
 * Supplies graph-wide basics: the application context, a pretty-printing Gson and a single
 * listener registry.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kontakt.proximity.listener.ProximityListeners;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CommonModule {

    private final Context applicationContext;

    public CommonModule(Context context) {
        // Keeps the application context rather than the argument, so a short-lived context such as
        // an Activity is not held by singletons; the argument must not be null.
        applicationContext = context.getApplicationContext();
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return applicationContext;
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        // Pretty printing adds whitespace to any JSON this Gson writes, including Retrofit request
        // bodies.
        builder.setPrettyPrinting();
        return builder.create();
    }

    @Provides
    @Singleton
    public ProximityListeners provideProximityListeners() {
        return new ProximityListeners();
    }

}
