/*
 * Builds the service scheduler from the application context and a StoreManager taken from the
 * graph, one scheduler per component.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.service.IServiceScheduler;
import com.kontakt.proximity.service.ServiceScheduler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ServiceModule {

    @Provides
    @Singleton
    public IServiceScheduler provideServiceScheduler(Context context, StoreManager storeManager) {
        return new ServiceScheduler(context, storeManager);
    }

}
