/* Stand-in for the maker's Eddystone namespace interface (not served). */
package com.kontakt.sdk.android.common.profile;

public interface IEddystoneNamespace {

    String getIdentifier();

    String getNamespace();

    String getSecureNamespace();

    String getInstanceId();
}
