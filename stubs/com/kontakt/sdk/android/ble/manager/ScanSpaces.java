/* Stand-in for the maker's scanned spaces (not served): keeps the regions and namespaces it is given. */
package com.kontakt.sdk.android.ble.manager;

import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import java.util.ArrayList;
import java.util.List;

public final class ScanSpaces {

    private List<IBeaconRegion> iBeaconRegions = new ArrayList<>();
    private List<IEddystoneNamespace> eddystoneNamespaces = new ArrayList<>();

    public ScanSpaces iBeaconRegions(List<IBeaconRegion> iBeaconRegions) {
        this.iBeaconRegions = iBeaconRegions;
        return this;
    }

    public ScanSpaces eddystoneNamespaces(List<IEddystoneNamespace> eddystoneNamespaces) {
        this.eddystoneNamespaces = eddystoneNamespaces;
        return this;
    }

    public List<IBeaconRegion> getIBeaconRegions() {
        return iBeaconRegions;
    }

    public List<IEddystoneNamespace> getEddystoneNamespaces() {
        return eddystoneNamespaces;
    }
}
