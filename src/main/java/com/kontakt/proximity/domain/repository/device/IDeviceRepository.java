/*
 * Contract for replacing, reading and clearing the stored set of device context entries,
 * implemented by DeviceRepository.
 */
package com.kontakt.proximity.domain.repository.device;

import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.device.DeviceContext;

import java.util.Set;

public interface IDeviceRepository {

    void save(Set<Entry<DeviceContext>> devices);

    Set<Entry<DeviceContext>> get();

    void clear();
}
