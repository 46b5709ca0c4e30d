/*
 * Contract for the timestamped device store: merging devices, listing all or expired ones,
 * removing some and clearing everything.
 */
package com.kontakt.proximity.domain.store.device;

import com.kontakt.proximity.domain.model.device.DeviceContext;

import java.util.List;

public interface IDeviceStorage {

  void store(List<DeviceContext> devices);

  List<DeviceContext> all();

  List<DeviceContext> expired();

  void remove(DeviceContext device);

  void remove(List<DeviceContext> devices);

  void clear();
}
