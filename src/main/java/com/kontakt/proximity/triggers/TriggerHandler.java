/*
 * Turns scan events into trigger actions. A detected device, or an entered region or namespace,
 * fires only when its context is not already in the store. Lost and abandoned events fire without
 * that check. For each event, triggers are resolved twice. Those resolved from the store's
 * executable list go to the executor. Those from the non-executable list go to the space listener
 * resolver. handleExpired reads the store's expired devices and spaces, fires BEACON_LOST or the
 * matching ABANDONED triggers for them, and then removes them from the store.
 */
package com.kontakt.proximity.triggers;

import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerType;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.listener.ISpaceListenerResolver;
import com.kontakt.proximity.util.ProximityHelper;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import static com.kontakt.proximity.domain.model.trigger.ProximityTriggerType.BEACON_DETECTED;
import static com.kontakt.proximity.domain.model.trigger.ProximityTriggerType.BEACON_LOST;
import static com.kontakt.proximity.domain.model.trigger.ProximityTriggerType.NAMESPACE_ABANDONED;
import static com.kontakt.proximity.domain.model.trigger.ProximityTriggerType.NAMESPACE_ENTERED;
import static com.kontakt.proximity.domain.model.trigger.ProximityTriggerType.REGION_ABANDONED;
import static com.kontakt.proximity.domain.model.trigger.ProximityTriggerType.REGION_ENTERED;

public class TriggerHandler implements ITriggerHandler {

  @Inject ITriggerResolver resolver;
  @Inject ITriggerExecutor executor;
  @Inject StoreManager storeManager;
  @Inject ISpaceListenerResolver spaceListenerResolver;
  @Inject ProximityHelper proximityHelper;

  /**
   * Fills all five dependencies from the shared injector during construction, so the graph must be
   * ready before a handler is created.
   */
  public TriggerHandler() {
    KontaktInjector.get().inject(this);
  }

  /**
   * Lets callers in the same package supply all five dependencies directly, without the injector.
   */
  TriggerHandler(ITriggerResolver resolver,
                 ITriggerExecutor executor,
                 StoreManager storeManager,
                 ISpaceListenerResolver spaceListenerResolver,
                 ProximityHelper proximityHelper) {
    this.resolver = resolver;
    this.executor = executor;
    this.storeManager = storeManager;
    this.spaceListenerResolver = spaceListenerResolver;
    this.proximityHelper = proximityHelper;
  }

  @Override
  public void handleDeviceDetected(RemoteBluetoothDevice device) {
    SDKPreconditions.checkNotNull(device, "Device cannot be null");

    // The check relies on DeviceContext equality against the stored contexts. This method never
    // adds the device to the store, so it fires again on each call until the context is stored.
    boolean presentInStorage = storeManager
        .devices()
        .all()
        .contains(DeviceContext.from(device));

    if (presentInStorage) return;

    handleDevicesTrigger(Collections.singletonList(DeviceContext.from(device)), BEACON_DETECTED);
  }

  @Override
  public void handleDeviceLost(RemoteBluetoothDevice device) {
    SDKPreconditions.checkNotNull(device, "Device cannot be null");
    // Unlike detection, there is no store check, so every call resolves BEACON_LOST triggers for
    // the device.
    handleDevicesTrigger(Collections.singletonList(DeviceContext.from(device)), BEACON_LOST);
  }

  @Override
  public void handleRegionEntered(List<IBeaconDevice> iBeacons) {
    // The helper groups the iBeacons by region. Each region with at least one iBeacon is handled
    // separately, so one call can fire entry triggers for several regions.
    Map<IBeaconRegion, List<IBeaconDevice>> regionsMap = proximityHelper.assignIBeaconsToRegions(iBeacons);

    for (IBeaconRegion region : regionsMap.keySet()) {
      List<IBeaconDevice> iBeaconsFromRegion = regionsMap.get(region);
      if (!iBeaconsFromRegion.isEmpty()) {
        handleRegionEntered(region, iBeaconsFromRegion);
      }
    }
  }

  private void handleRegionEntered(IBeaconRegion region, List<IBeaconDevice> iBeacons) {
    SDKPreconditions.checkNotNull(region, "Region cannot be null");
    SDKPreconditions.checkNotNull(iBeacons, "iBeacons cannot be null");

    boolean presentInStorage = storeManager
        .spaces()
        .regions()
        .contains(SpaceContext.from(region));

    // A region already in the store counts as already entered and fires nothing.
    if (presentInStorage) return;

    handleRegionTrigger(region, iBeacons, REGION_ENTERED);
  }

  @Override
  public void handleRegionAbandoned(IBeaconRegion region) {
    SDKPreconditions.checkNotNull(region, "Region cannot be null");
    // No iBeacons are passed, so the listener resolver gets null for that argument on abandonment.
    handleRegionTrigger(region, null, REGION_ABANDONED);
  }

  @Override
  public void handleNamespaceEntered(List<IEddystoneDevice> eddystones) {
    // Works the same way as the region version, but groups eddystones by namespace and checks the
    // store's namespaces.
    Map<IEddystoneNamespace, List<IEddystoneDevice>> namespacesMap = proximityHelper.assignEddystonesToNamespaces(eddystones);

    for (IEddystoneNamespace namespace : namespacesMap.keySet()) {
      List<IEddystoneDevice> eddystonesFromNamespace = namespacesMap.get(namespace);
      if (!eddystonesFromNamespace.isEmpty()) {
        handleNamespaceEntered(namespace, eddystonesFromNamespace);
      }
    }
  }

  private void handleNamespaceEntered(IEddystoneNamespace namespace, List<IEddystoneDevice> eddystones) {
    SDKPreconditions.checkNotNull(namespace, "Namespace cannot be null");
    SDKPreconditions.checkNotNull(eddystones, "Eddystones cannot be null");

    boolean presentInStorage = storeManager
        .spaces()
        .namespaces()
        .contains(SpaceContext.from(namespace));

    if (presentInStorage) return;

    handleNamespaceTrigger(namespace, eddystones, NAMESPACE_ENTERED);
  }

  @Override
  public void handleNamespaceAbandoned(IEddystoneNamespace namespace) {
    SDKPreconditions.checkNotNull(namespace, "Namespace cannot be null");
    // Passes null eddystones, just as region abandonment passes null iBeacons.
    handleNamespaceTrigger(namespace, null, NAMESPACE_ABANDONED);
  }

  @Override
  public void handleExpired() {
    // Devices are handled before spaces. Each step removes only its own expired entries from the
    // store, and only after their triggers have run.
    handleExpiredDevices();
    handleExpiredSpaces();
  }

  private void handleDevicesTrigger(List<DeviceContext> devices, ProximityTriggerType triggerType) {
    // The empty result is not checked here, because the executor returns early when the list is
    // empty.
    List<ProximityTrigger> executable = resolver.resolveForDevices(devices,
        storeManager.triggers().executable(),
        triggerType);

    executor.execute(executable);
  }

  private void handleRegionTrigger(IBeaconRegion region,
                                   List<IBeaconDevice> iBeacons,
                                   ProximityTriggerType triggerType) {
    // Both lists are resolved for the same space and type, but each goes to a different receiver.
    // Executable triggers run directly. Non-executable ones are handed to the listener resolver
    // together with the region and its iBeacons.
    List<ProximityTrigger> executable = resolver.resolveForSpace(SpaceContext.from(region),
        storeManager.triggers().executable(),
        triggerType);

    List<ProximityTrigger> nonExecutable = resolver.resolveForSpace(SpaceContext.from(region),
        storeManager.triggers().nonExecutable(),
        triggerType);

    if (!executable.isEmpty()) {
      executor.execute(executable);
    }

    if (!nonExecutable.isEmpty()) {
      spaceListenerResolver.resolveRegionListenerAction(nonExecutable, region, iBeacons);
    }
  }

  private void handleNamespaceTrigger(IEddystoneNamespace namespace,
                                      List<IEddystoneDevice> eddystones,
                                      ProximityTriggerType triggerType) {
    List<ProximityTrigger> executable = resolver.resolveForSpace(SpaceContext.from(namespace),
        storeManager.triggers().executable(),
        triggerType);

    List<ProximityTrigger> nonExecutable = resolver.resolveForSpace(SpaceContext.from(namespace),
        storeManager.triggers().nonExecutable(),
        triggerType);
    if (!executable.isEmpty()) {
      executor.execute(executable);
    }

    if (!nonExecutable.isEmpty()) {
      spaceListenerResolver.resolveNamespaceListenerAction(nonExecutable, namespace, eddystones);
    }
  }

  private void handleExpiredDevices() {
    List<DeviceContext> expired = storeManager.devices().expired();

    // Nothing is resolved or removed when no device has expired.
    if (expired.isEmpty()) return;

    List<ProximityTrigger> executable = resolver.resolveForDevices(expired,
        storeManager.triggers().executable(),
        BEACON_LOST);

    executor.execute(executable);
    // Removal comes after execution, so the expired contexts are still in the store while their
    // LOST triggers run. This also stops the next handleExpired call from firing them again.
    storeManager.devices().remove(expired);
  }

  private void handleExpiredSpaces() {
    List<SpaceContext> expired = storeManager.spaces().expired();

    if (expired.isEmpty()) return;

    List<SpaceContext> expiredRegions = new ArrayList<>();
    List<SpaceContext> expiredNamespaces = new ArrayList<>();
    // A space that is neither a region nor a namespace lands in neither list. It fires nothing,
    // but it is still removed with the rest of the expired list.
    for (SpaceContext space : expired) {
      if (space.isRegion()) {
        expiredRegions.add(space);
      } else if (space.isNamespace()) {
        expiredNamespaces.add(space);
      }
    }

    handleExpiredRegions(expiredRegions);
    handleExpiredNamespaces(expiredNamespaces);
    // The full expired list is removed at once, after both region and namespace triggers have been
    // processed.
    storeManager.spaces().remove(expired);
  }

  private void handleExpiredRegions(List<SpaceContext> expiredRegions) {
    // Executable triggers are resolved for all expired regions together and run in one executor
    // call.
    List<ProximityTrigger> executable = resolver.resolveForSpaces(expiredRegions,
        storeManager.triggers().executable(),
        REGION_ABANDONED);

    if (!executable.isEmpty()) {
      executor.execute(executable);
    }

    // Non-executable triggers are checked one region at a time. Only the region itself is handed
    // to the listener resolver, not the matching triggers.
    for (SpaceContext expiredRegion : expiredRegions) {
      List<ProximityTrigger> triggers = resolver.resolveForSpace(expiredRegion,
          storeManager.triggers().nonExecutable(),
          REGION_ABANDONED);

      if (!triggers.isEmpty()) {
        spaceListenerResolver.resolveListenerActionForExpiredSpace(expiredRegion);
      }
    }
  }

  private void handleExpiredNamespaces(List<SpaceContext> expiredNamespaces) {
    // Follows the region flow step for step, using NAMESPACE_ABANDONED and the expired namespaces.
    List<ProximityTrigger> executable = resolver.resolveForSpaces(expiredNamespaces,
        storeManager.triggers().executable(),
        NAMESPACE_ABANDONED);

    if (!executable.isEmpty()) {
      executor.execute(executable);
    }

    for (SpaceContext expiredNamespace : expiredNamespaces) {
      List<ProximityTrigger> triggers = resolver.resolveForSpace(expiredNamespace,
          storeManager.triggers().nonExecutable(),
          NAMESPACE_ABANDONED);

      if (!triggers.isEmpty()) {
        spaceListenerResolver.resolveListenerActionForExpiredSpace(expiredNamespace);
      }
    }
  }

}
