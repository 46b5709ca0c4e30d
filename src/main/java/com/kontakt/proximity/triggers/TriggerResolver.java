/*
 * Filters a trigger list first by trigger type and then by context, against one or many spaces or
 * devices. The list versions concatenate the single-item results in input order. A trigger
 * matching two spaces or devices therefore appears twice, once per match. Each call builds a new
 * list and leaves the input unchanged.
 */
package com.kontakt.proximity.triggers;

import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerType;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A trigger matches a region space by proximity, secure proximity, major and minor, a namespace
 * space by namespace, secure namespace and instance id, and a device when its tracking id is the
 * device's unique id.
 */
public class TriggerResolver implements ITriggerResolver {

  /**
   * Keeps the triggers' input order and returns an empty list when none match. The type check runs
   * first, so matches is only evaluated for triggers of the requested type.
   */
  @Override
  public List<ProximityTrigger> resolveForSpace(SpaceContext space,
      List<ProximityTrigger> triggers, ProximityTriggerType triggerType) {
    List<ProximityTrigger> resolved = new ArrayList<>();
    for (ProximityTrigger trigger : triggers) {
      if (trigger.getType() == triggerType && matches(space, trigger.getContext())) {
        resolved.add(trigger);
      }
    }
    return resolved;
  }

  /**
   * Duplicates are kept. With spaces [A, B] and one trigger matching both, the result holds that
   * trigger twice.
   */
  @Override
  public List<ProximityTrigger> resolveForSpaces(List<SpaceContext> spaces,
      List<ProximityTrigger> triggers, ProximityTriggerType triggerType) {
    List<ProximityTrigger> resolved = new ArrayList<>();
    for (SpaceContext space : spaces) {
      resolved.addAll(resolveForSpace(space, triggers, triggerType));
    }
    return resolved;
  }

  /**
   * A device with a null unique id matches no trigger. Comparison is by equals on the device's id,
   * so a trigger with no tracking id never matches.
   */
  @Override
  public List<ProximityTrigger> resolveForDevice(DeviceContext device,
      List<ProximityTrigger> triggers, ProximityTriggerType triggerType) {
    List<ProximityTrigger> resolved = new ArrayList<>();
    for (ProximityTrigger trigger : triggers) {
      if (trigger.getType() == triggerType && device.uniqueId() != null
          && device.uniqueId().equals(trigger.getContext().getTrackingId())) {
        resolved.add(trigger);
      }
    }
    return resolved;
  }

  /**
   * Concatenates per-device results in device order, so a trigger matched by several devices is
   * repeated.
   */
  @Override
  public List<ProximityTrigger> resolveForDevices(List<DeviceContext> devices,
      List<ProximityTrigger> triggers, ProximityTriggerType triggerType) {
    List<ProximityTrigger> resolved = new ArrayList<>();
    for (DeviceContext device : devices) {
      resolved.addAll(resolveForDevice(device, triggers, triggerType));
    }
    return resolved;
  }

  /**
   * For a region, all four fields must compare equal under SDKEqualsBuilder. A trigger with
   * proximity LOBBY and major 7 thus fails against a LOBBY space whose minor differs. A space that
   * is neither a region nor a namespace matches nothing.
   */
  private static boolean matches(SpaceContext space, ProximityTriggerContext context) {
    if (space.isRegion()) {
      return SDKEqualsBuilder.start()
          .equals(space.proximity(), context.getProximityUUID())
          .equals(space.secureProximity(), context.getSecureProximityUUID())
          .equals(space.major(), context.getMajor())
          .equals(space.minor(), context.getMinor())
          .result();
    }
    if (space.isNamespace()) {
      return SDKEqualsBuilder.start()
          .equals(space.namespace(), context.getNamespace())
          .equals(space.secureNamespace(), context.getSecureNamespace())
          .equals(space.instanceId(), context.getInstanceId())
          .result();
    }
    return false;
  }
}
