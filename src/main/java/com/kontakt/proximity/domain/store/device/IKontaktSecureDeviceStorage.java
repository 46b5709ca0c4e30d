/*
 * Contract for storing, listing and clearing the secure device list as one collection.
 */
package com.kontakt.proximity.domain.store.device;

import com.kontakt.proximity.domain.model.device.DeviceContext;

import java.util.List;

public interface IKontaktSecureDeviceStorage {

  void store(List<DeviceContext> secureDevices);

  List<DeviceContext> all();

  void clear();
}
