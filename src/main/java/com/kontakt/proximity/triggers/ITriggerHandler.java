package com.kontakt.proximity.triggers;

import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.util.List;

/**
 * Handles detected devices, spaces and eddystones
 */
public interface ITriggerHandler {

  /**
   * Handle trigger executions for detected {@link DeviceContext}
   * @param device
   */
  void handleDeviceDetected(RemoteBluetoothDevice device);

  /**
   * Handle trigger executions for lost {@link DeviceContext}
   * @param device
   */
  void handleDeviceLost(RemoteBluetoothDevice device);

  /**
   * Maps {@link IBeaconRegion} with their respective {@link IBeaconDevice}
   * and handles trigger execution for entered region
   *
   * @param iBeacons detected iBeacons
   */
  void handleRegionEntered(List<IBeaconDevice> iBeacons);

  /**
   * Handle trigger execution for abandoned region
   * @param region
   */
  void handleRegionAbandoned(IBeaconRegion region);

  /**
   * Maps {@link IEddystoneNamespace} with their respective {@link IEddystoneDevice}
   * and handles trigger execution for entered namespace
   *
   * @param eddystones detected eddystones
   */
  void handleNamespaceEntered(List<IEddystoneDevice> eddystones);

  /**
   * Handle trigger execution for abandoned namespace
   * @param namespace
   */
  void handleNamespaceAbandoned(IEddystoneNamespace namespace);

  /**
   * Handles expired devices and spaces
   * and executes respective triggers with LOST or ABANDONED type.
   */
  void handleExpired();


}
