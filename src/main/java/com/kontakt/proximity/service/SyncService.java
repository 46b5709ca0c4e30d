/*
 * Fetches secure-device data and proximity triggers on the IntentService worker thread and stores
 * them through StoreManager. syncData starts both requests and blocks on a CountDownLatch of two
 * until each callback has reported once. It then broadcasts SUCCESS only if both flags are set,
 * and FAILURE otherwise, including when offline or interrupted. Dependencies are injected in the
 * constructor from the KontaktInjector component; without one, the service stops on its first
 * intent.
 */
package com.kontakt.proximity.service;

import android.app.IntentService;
import android.content.Intent;

import com.kontakt.proximity.api.ITriggersAPI;
import com.kontakt.proximity.api.KontaktSecureDevicesLoader;
import com.kontakt.proximity.callback.FetchKontaktSecureDevicesCallback;
import com.kontakt.proximity.callback.FetchTriggersCallback;
import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.dagger.KontaktMainComponent;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.error.ErrorCause;
import com.kontakt.proximity.network.ConnectivityDetector;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class SyncService extends IntentService {

    private static final String TAG = SyncService.class.getSimpleName();

    public static final String SDK_SYNC_ACTION = "SDK_SYNC_ACTION";
    public static final String SYNC_STATUS_EXTRA = "SYNC_STATUS_EXTRA";

    @Inject
    KontaktSecureDevicesLoader kontaktSecureDevicesLoader;
    @Inject
    ITriggersAPI triggersAPI;
    @Inject
    StoreManager storeManager;
    @Inject
    IServiceScheduler scheduler;

    /**
     * Written by the callbacks and read after latch.await; the countDown and await pairing makes
     * these writes visible to the waiting thread.
     */
    private boolean kontaktSecureDevicesSynchronized;
    private boolean triggersSynchronized;
    private boolean initialized;

    /**
     * Injection runs in the constructor, before onCreate. If no component exists yet, initialized
     * stays false for this instance's whole life.
     */
    public SyncService() {
        super(TAG);
        KontaktMainComponent component = KontaktInjector.get();
        if (component != null) {
            component.inject(this);
            initialized = true;
        } else {
            initialized = false;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without injected fields the sync cannot run, so the intent is dropped.
        if (!initialized) {
            stopSelf();
            return;
        }
        syncData();
    }

    /**
     * Rebuilds the injector first, and injects this instance if the constructor ran without a
     * component, so scheduler is set.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        rebuildDependencyInjectionsIfNeeded();
        scheduler.stop();
        super.onTaskRemoved(rootIntent);
    }

    private void rebuildDependencyInjectionsIfNeeded() {
        if (KontaktInjector.get() == null) {
            String apiKey = CredentialsContainer.getApiKey(this);
            KontaktInjector.init(getApplicationContext(), apiKey);
        }
        if (!initialized) {
            KontaktInjector.get().inject(this);
        }
    }

    private void syncData() {
        // When offline, report FAILURE without starting either request.
        if(!ConnectivityDetector.isConnectedToInternet(this)) {
            notifySyncStatus(SyncStatus.FAILURE);
            return;
        }

        // The count is two, one per request. Each callback path, success or failure, counts down
        // exactly once, so await returns only after both have answered.
        final CountDownLatch latch = new CountDownLatch(2);

        syncKontaktSecureDevices(latch);
        syncTriggers(latch);

        try {
            // Blocks the worker thread, with no timeout, until both callbacks have counted down.
            latch.await();

            // Every run, each callback sets its flag, so values from an earlier intent never
            // decide this check.
            if(kontaktSecureDevicesSynchronized && triggersSynchronized) {
                notifySyncStatus(SyncStatus.SUCCESS);
            } else {
                notifySyncStatus(SyncStatus.FAILURE);
            }
        } catch (InterruptedException e) {
            notifySyncStatus(SyncStatus.FAILURE);
        }
    }

    private void syncKontaktSecureDevices(final CountDownLatch latch) {
        kontaktSecureDevicesLoader.load(new FetchKontaktSecureDevicesCallback() {
            @Override
            public void onFetched(List<DeviceContext> secureDevices) {
                storeManager.kontaktSecureDevices().store(secureDevices);
                kontaktSecureDevicesSynchronized = true;
                latch.countDown();
            }

            @Override
            public void onFailure(ErrorCause errorCause) {
                kontaktSecureDevicesSynchronized = false;
                latch.countDown();
            }
        });
    }

    private void syncTriggers(final CountDownLatch latch) {
        triggersAPI.fetch(new FetchTriggersCallback() {
            @Override
            public void onFetched(List<ProximityTrigger> triggers) {
                // A null list still counts as a successful fetch, but it leaves the stored
                // triggers unchanged.
                if (triggers != null) {
                    storeManager.triggers().storeExecutable(triggers);
                }
                triggersSynchronized = true;
                latch.countDown();
            }

            @Override
            public void onFailure(ErrorCause cause) {
                triggersSynchronized = false;
                latch.countDown();
            }
        });
    }

    /**
     * Same broadcast pattern as the scan status: the enum travels as a Serializable extra under
     * SDK_SYNC_ACTION.
     */
    void notifySyncStatus(SyncStatus status) {
        Intent intent = new Intent(SDK_SYNC_ACTION);
        intent.putExtra(SYNC_STATUS_EXTRA, status);
        sendBroadcast(intent);
    }

    public enum SyncStatus {
        SUCCESS, FAILURE
    }
}
