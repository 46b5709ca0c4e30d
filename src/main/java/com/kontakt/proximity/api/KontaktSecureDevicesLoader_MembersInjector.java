/*
 * Sets a KontaktSecureDevicesLoader's kontaktCloud field from a Provider, either through
 * injectMembers on an instance or through the static injectKontaktCloud helper.
 */
package com.kontakt.proximity.api;

import com.kontakt.sdk.android.cloud.KontaktCloud;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KontaktSecureDevicesLoader_MembersInjector implements MembersInjector<KontaktSecureDevicesLoader> {
  private final Provider<KontaktCloud> kontaktCloudProvider;

  public KontaktSecureDevicesLoader_MembersInjector(Provider<KontaktCloud> kontaktCloudProvider) {  
    // Checked only when assertions are enabled.
    assert kontaktCloudProvider != null;
    this.kontaktCloudProvider = kontaktCloudProvider;
  }

  public static MembersInjector<KontaktSecureDevicesLoader> create(Provider<KontaktCloud> kontaktCloudProvider) {  
      return new KontaktSecureDevicesLoader_MembersInjector(kontaktCloudProvider);
  }

  @Override
  public void injectMembers(KontaktSecureDevicesLoader instance) {  
    // Rejects a null target with an explicit NullPointerException, while the static helper below
    // has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried anew on each injection.
    instance.kontaktCloud = kontaktCloudProvider.get();
  }

  public static void injectKontaktCloud(KontaktSecureDevicesLoader instance, Provider<KontaktCloud> kontaktCloudProvider) {  
    instance.kontaktCloud = kontaktCloudProvider.get();
  }
}
