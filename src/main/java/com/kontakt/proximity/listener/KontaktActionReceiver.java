/*
 * Broadcast receiver that turns status intents into KontaktActionListener calls. Sync and monitor
 * actions are told apart by action string, then by a status enum read from a serializable extra.
 */
package com.kontakt.proximity.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kontakt.proximity.service.MonitorService;
import com.kontakt.proximity.service.SyncService;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

public class KontaktActionReceiver extends BroadcastReceiver {

    /**
     * Stays null until attachListener is called.
     */
    private KontaktActionListener listener;

    public void attachListener(KontaktActionListener listener) {
        SDKPreconditions.checkNotNull(listener, "Listener cannot be null");
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts that arrive before a listener is attached are silently dropped.
        if (listener == null) return;

        String action = intent.getAction();

        // Action names are matched ignoring case, and a null action matches neither branch.
        if ("SDK_SYNC_ACTION".equalsIgnoreCase(action)) {
            handleSyncStatusChange(intent);
        } else if ("SDK_MONITOR_ACTION".equalsIgnoreCase(action)) {
            handleMonitorStatusChange(intent);
        }
    }

    private void handleMonitorStatusChange(Intent intent) {
        // If the extra is absent or holds another status, neither callback runs; an extra of a
        // different type throws ClassCastException.
        MonitorService.ScanStatus scanStatus = (MonitorService.ScanStatus) intent.getSerializableExtra("MONITOR_STATUS_EXTRA");
        if (scanStatus == MonitorService.ScanStatus.STARTED)
            listener.onScanStarted();
        else if (scanStatus == MonitorService.ScanStatus.STOPPED)
            listener.onScanStopped();
    }

    private void handleSyncStatusChange(Intent intent) {
        SyncService.SyncStatus syncStatus = (SyncService.SyncStatus) intent.getSerializableExtra("SYNC_STATUS_EXTRA");
        if (syncStatus == SyncService.SyncStatus.SUCCESS)
            listener.onSyncSuccess();
        else if (syncStatus == SyncService.SyncStatus.FAILURE)
            listener.onSyncFailure();
    }
}
