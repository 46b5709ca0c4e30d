/*
 * Supplies the scanning side of the graph. The proximity manager is built reflectively from the
 * application context and KontaktCloud, so this module depends on CommonModule and ApiModule. The
 * module also provides a monitor, three trigger listeners and a helper, plus a space listener
 * resolver that receives the shared ProximityListeners instance.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.kontakt.proximity.listener.EddystoneTriggerListener;
import com.kontakt.proximity.listener.IBeaconTriggerListener;
import com.kontakt.proximity.listener.ISpaceListenerResolver;
import com.kontakt.proximity.listener.ProximityListeners;
import com.kontakt.proximity.listener.SecureProfileTriggerListener;
import com.kontakt.proximity.listener.SpaceListenerResolver;
import com.kontakt.proximity.monitor.IMonitor;
import com.kontakt.proximity.monitor.Monitor;
import com.kontakt.proximity.util.ProximityHelper;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.manager.ProximityManagerImpl;
import com.kontakt.sdk.android.cloud.KontaktCloud;

import dagger.Module;
import dagger.Provides;

import java.lang.reflect.Constructor;

import javax.inject.Singleton;

@Module
public class ProximityModule {

    @Provides
    @Singleton
    ProximityManager provideProximityManager(Context context, KontaktCloud cloud) {
        try {
            //Need reflection, because class is only the package visibility
            Class c = ProximityManagerImpl.class;
            // Needs a (Context, KontaktCloud) constructor; the context here is the application
            // context from CommonModule.
            Constructor constructor = c.getDeclaredConstructor(Context.class, KontaktCloud.class);
            constructor.setAccessible(true);
            return (ProximityManager) constructor.newInstance(context, cloud);
        } catch (Exception e) {
            // Any reflection failure, or an exception thrown inside the constructor, surfaces as
            // this IllegalStateException.
            throw new IllegalStateException("Cannot instantiate proximity manager" );
        }
    }

    @Provides
    @Singleton
    public IMonitor provideMonitor() {
        return new Monitor();
    }

    @Provides
    @Singleton
    IBeaconTriggerListener provideIBeaconListener() {
        // Singleton scope gives one instance of each listener per component, shared by everything
        // that injects it.
        return new IBeaconTriggerListener();
    }

    @Provides
    @Singleton
    EddystoneTriggerListener provideEddystoneListener() {
        return new EddystoneTriggerListener();
    }

    @Provides
    @Singleton
    SecureProfileTriggerListener provideSecureProfileListener() {
        return new SecureProfileTriggerListener();
    }

    @Provides
    @Singleton
    ISpaceListenerResolver provideSpaceListenerResolver(ProximityListeners proximityListeners) {
        // The resolver gets the same ProximityListeners singleton as every other consumer, so
        // listeners registered there are visible to it.
        return new SpaceListenerResolver(proximityListeners);
    }

    @Provides
    @Singleton
    ProximityHelper provideProximityHelper() {
        return new ProximityHelper();
    }

}
