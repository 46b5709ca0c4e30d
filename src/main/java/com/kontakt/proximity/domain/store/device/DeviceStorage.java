/*
 * Keeps DeviceContext values as timestamped entries in a repository and mirrors their values in an
 * in-memory set. store() merges incoming devices into the saved entries, refreshing matches and
 * adding the rest. remove() drops matching entries. Both methods then rebuild the cache from the
 * repository. all() serves the cache and reloads it when it is empty, while expired() reads the
 * repository directly and compares each entry's timestamp with the configured expiration time.
 */
package com.kontakt.proximity.domain.store.device;

import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.repository.device.IDeviceRepository;
import com.kontakt.proximity.domain.store.configuration.IConfigurationStorage;
import com.kontakt.proximity.util.EntryUtils;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DeviceStorage implements IDeviceStorage {

  private final IDeviceRepository deviceRepository;
  private final IConfigurationStorage configuration;
  private final Set<DeviceContext> memoryCache;

  public DeviceStorage(IDeviceRepository deviceRepository, IConfigurationStorage configuration) {
    this.deviceRepository = deviceRepository;
    this.configuration = configuration;
    memoryCache = new HashSet<>();
  }

  /**
   * Package-private constructor that takes the cache set from the caller; that set is then cleared
   * and refilled directly.
   */
  DeviceStorage(IDeviceRepository deviceRepository,
                IConfigurationStorage configuration,
                Set<DeviceContext> memoryCache) {
    this.deviceRepository = deviceRepository;
    this.configuration = configuration;
    this.memoryCache = memoryCache;
  }

  @Override
  public void store(List<DeviceContext> devices) {
    SDKPreconditions.checkNotNull(devices, "Devices cannot be null");

    // The returned set is added to and saved back, so the repository must hand out a mutable set.
    Set<Entry<DeviceContext>> storedEntries = deviceRepository.get();

    if (storedEntries.isEmpty()) {
      storedEntries.addAll(EntryUtils.composeInEntries(devices));
    } else {
      for (DeviceContext device : devices) {
        boolean deviceAlreadyExists = false;

        // A linear scan per device, so one call makes up to devices × stored entries equality
        // checks. A match only gets refresh() and isn't added again.
        for (Entry<DeviceContext> entry : storedEntries) {
          if (entry.value().equals(device)) {
            deviceAlreadyExists = true;
            entry.refresh();
            break;
          }
        }

        if (!deviceAlreadyExists) {
          storedEntries.add(new Entry<>(device));
        }
      }
    }

    deviceRepository.save(storedEntries);
    updateCache();
  }

  @Override
  public List<DeviceContext> all() {
    // An empty repository also leaves the cache empty, so in that case every call reads the
    // repository again.
    if (memoryCache.isEmpty()) {
      updateCache();
    }

    return new ArrayList<>(memoryCache);
  }

  @Override
  public List<DeviceContext> expired() {
    Set<Entry<DeviceContext>> entries = deviceRepository.get();
    // Needs a stored configuration; if configuration.get() returns null, this line throws.
    long expirationTime = configuration.get().monitor().expirationTime();
    long now = System.currentTimeMillis();

    List<DeviceContext> expired = new ArrayList<>();

    for (Entry<DeviceContext> entry : entries) {
      long timeDiff = now - entry.timestamp();

      // The comparison is strict. With expirationTime 60000, an entry refreshed 60000 ms ago is
      // kept and one refreshed 60001 ms ago is listed as expired.
      if (timeDiff > expirationTime) {
        expired.add(entry.value());
      }
    }

    return expired;
  }

  @Override
  public void remove(DeviceContext device) {
    SDKPreconditions.checkNotNull(device, "Device cannot be null");
    remove(Collections.singletonList(device));
  }

  @Override
  public void remove(List<DeviceContext> devices) {
    SDKPreconditions.checkNotNull(devices, "Devices cannot be null");

    Set<Entry<DeviceContext>> entries = deviceRepository.get();
    int oldSize = entries.size();

    List<Entry<DeviceContext>> entriesToRemove = new ArrayList<>();

    for (Entry<DeviceContext> entry : entries) {
      if (devices.contains(entry.value())) {
        entriesToRemove.add(entry);
      }
    }

    entries.removeAll(entriesToRemove);

    // The save is skipped when nothing matched, but the cache is still rebuilt below.
    if (oldSize != entries.size()) {
      deviceRepository.save(entries);
    }

    updateCache();
  }

  @Override
  public void clear() {
    deviceRepository.clear();
    memoryCache.clear();
  }

  private void updateCache() {
    memoryCache.clear();
    memoryCache.addAll(EntryUtils.extractValues(deviceRepository.get()));
  }
}
