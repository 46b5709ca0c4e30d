/*
 * Stores the secure device list as a whole in a repository and mirrors it in an in-memory set.
 * store() compares the incoming list with the current one as sets, ignoring order and duplicates.
 * It skips the write when they match; otherwise it saves entries built from the full incoming list
 * and reloads the cache. all() serves the cache and reloads it from the repository when it is
 * empty.
 */
package com.kontakt.proximity.domain.store.device;

import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.repository.device.IKontaktSecureDeviceRepository;
import com.kontakt.proximity.util.EntryUtils;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KontaktSecureDeviceStorage implements IKontaktSecureDeviceStorage {

  private final IKontaktSecureDeviceRepository secureDeviceRepository;
  private final Set<DeviceContext> memoryCache;

  public KontaktSecureDeviceStorage(IKontaktSecureDeviceRepository secureDeviceRepository) {
    this.secureDeviceRepository = secureDeviceRepository;
    memoryCache = new HashSet<>();
  }

  KontaktSecureDeviceStorage(IKontaktSecureDeviceRepository secureDeviceRepository,
                             Set<DeviceContext> memoryCache) {
    this.secureDeviceRepository = secureDeviceRepository;
    this.memoryCache = memoryCache;
  }

  @Override
  public void store(List<DeviceContext> secureDevices) {
    SDKPreconditions.checkNotNull(secureDevices, "Secure devices cannot be null");

    Set<DeviceContext> secureDeviceSet = new HashSet<>(secureDevices);
    // Going through all() fills an empty cache first, so the comparison sees persisted devices.
    // For example, an incoming [A, B, A] equals a stored [B, A], and nothing is saved.
    Set<DeviceContext> currentSecureDeviceSet = new HashSet<>(all());

    if (secureDeviceSet.equals(currentSecureDeviceSet)) {
      return;
    }

    // Entries are built from the original list, not the deduplicated set, so any duplicates in the
    // input reach the repository.
    secureDeviceRepository.save(EntryUtils.composeInEntries(secureDevices));
    updateCache();
  }

  @Override
  public List<DeviceContext> all() {
    if (memoryCache.isEmpty()) {
      updateCache();
    }

    return new ArrayList<>(memoryCache);
  }

  @Override
  public void clear() {
    secureDeviceRepository.clear();
    memoryCache.clear();
  }

  private void updateCache() {
    memoryCache.clear();
    memoryCache.addAll(EntryUtils.extractValues(secureDeviceRepository.get()));
  }
}
