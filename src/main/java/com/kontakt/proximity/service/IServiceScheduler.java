/*
 * Contract for starting, stopping and re-arming the monitoring and sync schedule.
 */
package com.kontakt.proximity.service;

public interface IServiceScheduler {

    void start();

    void stop();

    void scheduleNextMonitoring(long delay);

    boolean servicesScheduled();
}
