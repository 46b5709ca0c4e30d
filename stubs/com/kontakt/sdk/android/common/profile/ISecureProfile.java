/* Stand-in for the maker's secure profile interface (not served). */
package com.kontakt.sdk.android.common.profile;

public interface ISecureProfile {

    String getUniqueId();
}
