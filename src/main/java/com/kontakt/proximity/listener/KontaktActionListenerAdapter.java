package com.kontakt.proximity.listener;

/**
 * Adapter class of {@link KontaktActionListener}
 * In subclasses client can override only selected callbacks methods
 */
@SuppressWarnings("WeakerAccess")
public class KontaktActionListenerAdapter implements KontaktActionListener {

    /**
     * Empty callbacks, so subclasses override only the events they need.
     */
    @Override
    public void onScanStarted() {

    }

    @Override
    public void onScanStopped() {

    }

    @Override
    public void onSyncSuccess() {

    }

    @Override
    public void onSyncFailure() {

    }
}
