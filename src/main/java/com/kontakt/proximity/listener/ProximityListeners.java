/*
 * Holds the current trigger, region and namespace listeners so other code can fetch them and call
 * them directly. Each attach replaces one listener.
 */
package com.kontakt.proximity.listener;

import com.kontakt.sdk.android.common.util.SDKPreconditions;

public class ProximityListeners {

    /**
     * Defaults are no-op adapters, so callers can invoke the listeners before anything is
     * attached.
     */
    private TriggerListener triggerListener = new TriggerListenerAdapter();
    private RegionListener regionListener = new RegionListenerAdapter();
    private NamespaceListener namespaceListener = new NamespaceListenerAdapter();

    public void attach(TriggerListener triggerListener) {
        // A null argument is rejected and the old listener stays.
        this.triggerListener = SDKPreconditions.checkNotNull(triggerListener);
    }

    public void attach(RegionListener regionListener) {
        this.regionListener = SDKPreconditions.checkNotNull(regionListener);
    }

    public void attach(NamespaceListener namespaceListener) {
        this.namespaceListener = SDKPreconditions.checkNotNull(namespaceListener);
    }

    /**
     * Returns whichever listener was attached last, or the no-op default.
     */
    public TriggerListener trigger() {
        return triggerListener;
    }

    public RegionListener region() {
        return regionListener;
    }

    public NamespaceListener namespace() {
        return namespaceListener;
    }
}
