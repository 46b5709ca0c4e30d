/*
 * Contract for a monitor that can be started and stopped and that exposes its trigger listeners.
 * The nested Listeners holder keeps one listener each for iBeacon, Eddystone and secure-profile
 * devices, set once in its constructor and returned unchanged by the getters, with no null checks.
 */
package com.kontakt.proximity.monitor;

import com.kontakt.proximity.listener.EddystoneTriggerListener;
import com.kontakt.proximity.listener.IBeaconTriggerListener;
import com.kontakt.proximity.listener.SecureProfileTriggerListener;

public interface IMonitor {

    void start();

    void stop();

    Listeners listeners();

    class Listeners {

        private final IBeaconTriggerListener iBeaconListener;
        private final EddystoneTriggerListener eddystoneListener;
        private final SecureProfileTriggerListener secureProfileListener;

        public Listeners(final IBeaconTriggerListener iBeaconListener,
                         final EddystoneTriggerListener eddystoneListener,
                         final SecureProfileTriggerListener secureProfileListener) {
            this.iBeaconListener = iBeaconListener;
            this.eddystoneListener = eddystoneListener;
            this.secureProfileListener = secureProfileListener;
        }

        public IBeaconTriggerListener iBeacon() {
            return iBeaconListener;
        }

        public EddystoneTriggerListener eddystone() {
            return eddystoneListener;
        }

        /**
         * Returns the secureProfileListener field under a different name.
         */
        public SecureProfileTriggerListener kontaktSecureProfile() {
            return secureProfileListener;
        }
    }
}
