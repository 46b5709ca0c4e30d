package com.kontakt.proximity.listener;

/**
 * Interface definition for callbacks to be invoked for monitor or
 * synchronization with kontakt.io cloud.
 * It Should be implemented by all the client classes which wants to be notified about
 * monitor and sync actions
 */
@SuppressWarnings({"EmptyMethod", "WeakerAccess"})
public interface KontaktActionListener {

    /**
     * This method gets called when {@link com.kontakt.proximity.service.MonitorService}
     * reports that scanning has started
     */
    void onScanStarted();

    /**
     * This method gets called when {@link com.kontakt.proximity.service.MonitorService}
     * reports that scanning has stopped
     */
    void onScanStopped();

    /**
     * This method gets called when {@link com.kontakt.proximity.service.SyncService}
     * finished successfully
     */
    void onSyncSuccess();

    /**
     * This method gets called when {@link com.kontakt.proximity.service.SyncService}
     * failed
     */
    void onSyncFailure();
}
