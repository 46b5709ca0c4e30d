package com.kontakt.proximity.listener;

import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import java.util.List;

/**
 * Receives entry and abandonment of Eddystone namespaces.
 */
public interface NamespaceListener {

    /**
     * Called when namespace of matching traits is detected.
     * <p>
     * @param namespace entered namespace of matching traits
     * @param eddystones list of detected {@link IEddystoneDevice}
     */
    void onEntered(IEddystoneNamespace namespace, List<IEddystoneDevice> eddystones);


    /**
     * Called when eddystones within namespace of matching traits are not detected any longer.
     * <p>
     * @param namespace abandoned namespace of matching traits
     */
    void onAbandoned(IEddystoneNamespace namespace);
}
