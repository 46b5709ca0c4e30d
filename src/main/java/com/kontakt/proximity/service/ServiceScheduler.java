/*
 * Uses AlarmManager to start MonitorService for each monitoring window and SyncService on a
 * repeating interval. start arms an immediate monitoring alarm plus the repeating sync alarm.
 * MonitorService then calls scheduleNextMonitoring after each window to keep the cycle going. stop
 * clears monitoringEnabled and cancels both alarms, so later scheduleNextMonitoring calls do
 * nothing until start runs again.
 */
package com.kontakt.proximity.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

public class ServiceScheduler implements IServiceScheduler {

    private final StoreManager storeManager;
    private final AlarmManager alarmManager;
    private final PendingIntent monitorIntent;
    private final PendingIntent syncIntent;

    /**
     * Gates scheduleMonitoringAt. It starts true, so scheduleNextMonitoring arms alarms even
     * before start is first called.
     */
    private boolean monitoringEnabled = true;
    private boolean servicesScheduled = false;

    public ServiceScheduler(Context context, StoreManager storeManager) {
        this.storeManager = storeManager;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_CANCEL_CURRENT cancels any matching existing PendingIntent before making a new one.
        // The two intents target different services, so sharing request code 0 does not make them
        // match.
        monitorIntent = PendingIntent.getService(context, 0, new Intent(context, MonitorService.class), PendingIntent.FLAG_CANCEL_CURRENT);
        syncIntent = PendingIntent.getService(context, 0, new Intent(context, SyncService.class), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Takes ready-made collaborators, so the scheduling logic can run with substitutes for the
     * system services.
     */
    ServiceScheduler(StoreManager storeManager, AlarmManager alarmManager, PendingIntent monitorIntent, PendingIntent syncIntent) {
        this.storeManager = storeManager;
        this.alarmManager = alarmManager;
        this.monitorIntent = monitorIntent;
        this.syncIntent = syncIntent;
    }

    @Override
    public void start() {
        monitoringEnabled = true;
        // A trigger time of 0 lies in the past on the RTC clock, so the alarm fires right away.
        scheduleMonitoringAt(0L);
        scheduleSync();
        servicesScheduled = true;
    }

    @Override
    public void stop() {
        monitoringEnabled = false;
        unscheduleAll();
        servicesScheduled = false;
    }

    @Override
    public void scheduleNextMonitoring(long delay) {
        SDKPreconditions.checkState(delay >= 0, "Delay value cannot be negative");
        // RTC_WAKEUP alarms use wall-clock time, hence currentTimeMillis; a delay of 60000 fires
        // about one minute from now.
        scheduleMonitoringAt(System.currentTimeMillis() + delay);
    }

    @Override
    public boolean servicesScheduled() {
        return servicesScheduled;
    }

    private void scheduleMonitoringAt(long triggerAtMillis) {
        if(!monitoringEnabled) {
            return;
        }

        // From KitKat on, plain set may be deferred, so the exact variants are used, and the
        // idle-allowed one from Marshmallow so the alarm also fires in idle mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, monitorIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, monitorIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, monitorIntent);
        }
    }

    private void scheduleSync() {
        long syncInterval = storeManager.configuration().get().api().syncInterval();
        // Uses the elapsed-realtime clock: the first sync comes one interval from now, then
        // roughly every syncInterval after that. With 3600000, the first sync comes about an hour
        // later.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + syncInterval, syncInterval, syncIntent);
    }

    private void unscheduleAll() {
        alarmManager.cancel(monitorIntent);
        alarmManager.cancel(syncIntent);
    }
}
