/*
 * Groups the six storage objects behind one holder. Each accessor returns the instance given to
 * the constructor, and clear() empties all of them in a fixed order: triggers, devices, secure
 * devices, spaces, configuration, then credentials. Callers reach the individual stores only
 * through these accessors, and nothing here caches or wraps them.
 */
package com.kontakt.proximity.domain.store;

import com.kontakt.proximity.domain.store.configuration.IConfigurationStorage;
import com.kontakt.proximity.domain.store.credentials.ICredentialsStorage;
import com.kontakt.proximity.domain.store.device.IDeviceStorage;
import com.kontakt.proximity.domain.store.device.IKontaktSecureDeviceStorage;
import com.kontakt.proximity.domain.store.space.ISpaceStorage;
import com.kontakt.proximity.domain.store.trigger.ITriggerStorage;

public class StoreManager {

  private final ITriggerStorage triggerStorage;
  private final IDeviceStorage deviceStorage;
  private final IKontaktSecureDeviceStorage secureDeviceStorage;
  private final ISpaceStorage spaceStorage;
  private final IConfigurationStorage configurationStorage;
  private final ICredentialsStorage credentialsStorage;

  /**
   * Arguments are kept without null checks, so a null storage only fails later, when its accessor
   * result or clear() is used.
   */
  public StoreManager(ITriggerStorage triggerStorage,
                      IDeviceStorage deviceStorage,
                      IKontaktSecureDeviceStorage secureDeviceStorage,
                      ISpaceStorage spaceStorage,
                      IConfigurationStorage configurationStorage,
                      ICredentialsStorage credentialsStorage) {
    this.triggerStorage = triggerStorage;
    this.deviceStorage = deviceStorage;
    this.secureDeviceStorage = secureDeviceStorage;
    this.spaceStorage = spaceStorage;
    this.configurationStorage = configurationStorage;
    this.credentialsStorage = credentialsStorage;
  }

  public IDeviceStorage devices() {
    return deviceStorage;
  }

  public IKontaktSecureDeviceStorage kontaktSecureDevices() {
    return secureDeviceStorage;
  }

  public ISpaceStorage spaces() {
    return spaceStorage;
  }

  public ITriggerStorage triggers() {
    return triggerStorage;
  }

  public IConfigurationStorage configuration() {
    return configurationStorage;
  }

  public ICredentialsStorage credentials() {
    return credentialsStorage;
  }

  /**
   * The calls aren't guarded, so if one clear() throws, the storages after it in this order keep
   * their data.
   */
  public void clear() {
    triggerStorage.clear();
    deviceStorage.clear();
    secureDeviceStorage.clear();
    spaceStorage.clear();
    configurationStorage.clear();
    credentialsStorage.clear();
  }
}
