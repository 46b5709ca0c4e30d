/*
 * No-op implementation of NamespaceListener, so subclasses can override only the callbacks they
 * need.
 */
package com.kontakt.proximity.listener;

import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import java.util.List;

public class NamespaceListenerAdapter implements NamespaceListener {

    @Override
    public void onEntered(IEddystoneNamespace namespace, List<IEddystoneDevice> eddystones) {

    }

    @Override
    public void onAbandoned(IEddystoneNamespace namespace) {

    }
}
