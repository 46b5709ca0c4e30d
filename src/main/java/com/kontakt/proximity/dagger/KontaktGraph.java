/*
 * Lists the objects whose injected members a graph can fill: the SDK implementation, both
 * services, the triggers API and handler, the helper, three trigger listeners, the monitor and the
 * secure devices loader, each through its own overload of inject.
 */
package com.kontakt.proximity.dagger;

import com.kontakt.proximity.KontaktProximitySdkImpl;
import com.kontakt.proximity.api.KontaktSecureDevicesLoader;
import com.kontakt.proximity.api.TriggersAPI;
import com.kontakt.proximity.listener.EddystoneTriggerListener;
import com.kontakt.proximity.listener.IBeaconTriggerListener;
import com.kontakt.proximity.listener.SecureProfileTriggerListener;
import com.kontakt.proximity.monitor.Monitor;
import com.kontakt.proximity.service.MonitorService;
import com.kontakt.proximity.service.SyncService;
import com.kontakt.proximity.triggers.TriggerHandler;
import com.kontakt.proximity.util.ProximityHelper;

public interface KontaktGraph {

    /**
     * The overload is picked by the argument's static type, so pass the object as its concrete
     * type.
     */
    void inject(KontaktProximitySdkImpl kontaktProximitySdk);

    void inject(MonitorService monitorService);

    void inject(SyncService syncService);

    void inject(TriggersAPI triggersAPI);

    void inject(TriggerHandler triggerHandler);

    void inject(ProximityHelper proximityHelper);

    void inject(IBeaconTriggerListener iBeaconTriggerListener);

    void inject(EddystoneTriggerListener eddystoneTriggerListener);

    void inject(SecureProfileTriggerListener secureProfileTriggerListener);

    void inject(Monitor monitor);

    void inject(KontaktSecureDevicesLoader kontaktSecureDevicesLoader);
}
