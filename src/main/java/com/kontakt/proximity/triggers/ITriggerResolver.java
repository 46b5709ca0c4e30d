/*
 * Selects, from a list of candidate triggers, those that apply to a space or device context for a
 * given trigger type. There are single and list forms for both spaces and devices. In this
 * document, the handler passes in the store's executable or non-executable trigger list and then
 * acts on what is returned.
 */
package com.kontakt.proximity.triggers;

import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.domain.model.space.SpaceContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerType;

import java.util.List;

public interface ITriggerResolver {

  List<ProximityTrigger> resolveForSpace(SpaceContext space,
      List<ProximityTrigger> triggers, ProximityTriggerType triggerType);

  List<ProximityTrigger> resolveForSpaces(List<SpaceContext> spaces,
      List<ProximityTrigger> triggers, ProximityTriggerType triggerType);

  List<ProximityTrigger> resolveForDevice(DeviceContext device,
      List<ProximityTrigger> triggers, ProximityTriggerType triggerType);

  List<ProximityTrigger> resolveForDevices(List<DeviceContext> context,
      List<ProximityTrigger> triggers, ProximityTriggerType triggerType);

}
