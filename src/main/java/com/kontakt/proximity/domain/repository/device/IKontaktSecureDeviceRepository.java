/*
 * Contract with the same shape as IDeviceRepository for the secure device set;
 * KontaktSecureDeviceRepository backs it with its own preferences file.
 */
package com.kontakt.proximity.domain.repository.device;

import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.device.DeviceContext;

import java.util.Set;

public interface IKontaktSecureDeviceRepository {

    void save(Set<Entry<DeviceContext>> devices);

    Set<Entry<DeviceContext>> get();

    void clear();
}
