/*
 * Runs one timed monitoring window per start. onStartCommand clears the executed-trigger and
 * temporary-trigger caches, starts the monitor, broadcasts STARTED and posts stopAction after the
 * configured monitor length. stopAction then stops the monitor, broadcasts STOPPED, saves the
 * devices and spaces the listeners collected, handles expired triggers, asks the scheduler for the
 * next run after the configured interval, and stops the service. Dependencies come from the
 * KontaktInjector component: if it is absent at creation, the service stops itself at once, and
 * onTaskRemoved rebuilds the component from stored credentials before cancelling monitoring and
 * scheduling.
 */
package com.kontakt.proximity.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.dagger.KontaktMainComponent;
import com.kontakt.proximity.domain.model.configuration.Configuration;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.listener.ISpaceListenerResolver;
import com.kontakt.proximity.monitor.IMonitor;
import com.kontakt.proximity.triggers.ITriggerExecutor;
import com.kontakt.proximity.triggers.ITriggerHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MonitorService extends Service {

    public static final String SDK_MONITOR_ACTION = "SDK_MONITOR_ACTION";
    public static final String MONITOR_STATUS_EXTRA = "MONITOR_STATUS_EXTRA";

    @Inject
    IServiceScheduler scheduler;
    @Inject
    IMonitor monitor;
    @Inject
    StoreManager storeManager;
    @Inject
    ITriggerExecutor executor;
    @Inject
    ITriggerHandler triggerHandler;
    @Inject
    ISpaceListenerResolver spaceListenerResolver;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the service, and stopAction runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * onStartCommand and onDestroy check this before touching injected fields, which stay null
     * when injection did not happen.
     */
    private boolean initialized;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KontaktMainComponent component = KontaktInjector.get();
        if (component != null) {
            component.inject(this);
            initialized = true;
        } else {
            initialized = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a component the injected fields are null, so the service ends itself instead of
        // running a scan.
        if (!initialized) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Both caches are cleared before each window, so every window starts with empty executed
        // and temporary trigger records.
        executor.clearExecutedTriggersCache();
        spaceListenerResolver.clearTemporaryTriggersRegister();

        monitor.start();
        notifyScanStatus(ScanStatus.STARTED);

        Configuration configuration = storeManager.configuration().get();
        // The stop is posted after the monitor length from the stored configuration; a length of
        // 10000 means ten seconds, since postDelayed takes milliseconds.
        handler.postDelayed(stopAction, configuration.monitor().length());
        // Not sticky: if the process is killed, the system does not restart this service, and the
        // next run comes from the scheduler's alarm.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the pending stopAction keeps it from running against a destroyed service.
        handler.removeCallbacks(stopAction);
        // An uninitialized service never started the monitor.
        if (initialized) {
            monitor.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The rebuild runs first so that monitor and scheduler are non-null even when onCreate
        // found no component.
        rebuildDependencyInjectionsIfNeeded();
        monitor.stop();
        // Stopping the scheduler cancels the monitor and sync alarms, so no further windows start.
        scheduler.stop();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Restores the component from the stored API key, which may be null if none was saved, and
     * injects a service that was created without one.
     */
    private void rebuildDependencyInjectionsIfNeeded() {
        if (KontaktInjector.get() == null) {
            String apiKey = CredentialsContainer.getApiKey(this);
            KontaktInjector.init(getApplicationContext(), apiKey);
        }
        if (!initialized) {
            KontaktInjector.get().inject(this);
        }
    }

    /**
     * The order matters here: listener results are saved only after the monitor stops, and the
     * next run is scheduled before stopSelf ends this one.
     */
    private final Runnable stopAction = new Runnable() {
        @Override
        public void run() {
            monitor.stop();
            notifyScanStatus(ScanStatus.STOPPED);
            updateStorage();

            triggerHandler.handleExpired();

            Configuration configuration = storeManager.configuration().get();
            // The next window is scheduled the configured interval from now, which is counted from
            // the end of this window rather than its start.
            scheduler.scheduleNextMonitoring(configuration.monitor().interval());
            stopSelf();
        }
    };

    /**
     * The listeners are stopped before their maps are read, so the stored snapshot comes from a
     * finished scan. The kontaktSecureProfile listener adds devices but no spaces.
     */
    void updateStorage() {
        List<DeviceContext> devices = new ArrayList<>();
        List<SpaceContext> spaces = new ArrayList<>();

        monitor.listeners().eddystone().stop();
        monitor.listeners().iBeacon().stop();
        monitor.listeners().kontaktSecureProfile().stop();

        devices.addAll(monitor.listeners().eddystone().getDevices().values());
        devices.addAll(monitor.listeners().iBeacon().getDevices().values());
        devices.addAll(monitor.listeners().kontaktSecureProfile().getDevices().values());

        spaces.addAll(monitor.listeners().eddystone().getSpaces().values());
        spaces.addAll(monitor.listeners().iBeacon().getSpaces().values());

        storeManager.devices().store(devices);
        storeManager.spaces().store(spaces);
    }

    /**
     * Sends the status as a Serializable enum extra under SDK_MONITOR_ACTION to any registered
     * receiver.
     */
    void notifyScanStatus(ScanStatus status) {
        Intent intent = new Intent(SDK_MONITOR_ACTION);
        intent.putExtra(MONITOR_STATUS_EXTRA, status);
        sendBroadcast(intent);
    }

    public enum ScanStatus {
        STARTED, STOPPED
    }
}
