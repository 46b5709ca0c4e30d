/*
 * Converts between the proximity trigger model and the SDK's plain trigger model. The outbound
 * direction copies every context field into a new TriggerContext and collapses the six proximity
 * event types into the SDK's two. The inbound direction wraps each SDK trigger in a
 * ProximityTrigger through its constructor. Null inputs to the public methods are rejected by
 * SDKPreconditions before any copying starts.
 */
package com.kontakt.proximity.triggers;

import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerType;
import com.kontakt.sdk.android.common.model.Trigger;
import com.kontakt.sdk.android.common.model.TriggerContext;
import com.kontakt.sdk.android.common.model.TriggerType;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.ArrayList;
import java.util.List;

public final class TriggerConverter {

  /**
   * Throwing here blocks instantiation even through reflection, so the class serves only as a
   * holder for static methods.
   */
  private TriggerConverter() {
    throw new AssertionError();
  }

  public static Trigger toPlainTrigger(ProximityTrigger proximityTrigger) {
    SDKPreconditions.checkNotNull(proximityTrigger, "Trigger cannot be null");

    ProximityTriggerContext proximityTriggerContext = proximityTrigger.getContext();
    TriggerContext triggerContext = TriggerContext.builder()
        .cooldown(proximityTriggerContext.getCooldown())
        .sourceId(proximityTriggerContext.getSourceId())
        .proximity(proximityTriggerContext.getProximity())
        .trackingId(proximityTriggerContext.getTrackingId())
        .proximityUUID(proximityTriggerContext.getProximityUUID())
        .major(proximityTriggerContext.getMajor())
        .minor(proximityTriggerContext.getMinor())
        .namespace(proximityTriggerContext.getNamespace())
        .instanceId(proximityTriggerContext.getInstanceId())
        .build();

    return Trigger.builder()
        .id(proximityTrigger.getId())
        .context(triggerContext)
        .name(proximityTrigger.getName())
        .type(fromProximityTriggerType(proximityTrigger.getType()))
        .activityIds(proximityTrigger.getActivityIds())
        .executor(proximityTrigger.getExecutor())
        .build();
  }

  public static ProximityTrigger toProximityTrigger(Trigger trigger) {
    SDKPreconditions.checkNotNull(trigger, "Trigger cannot be null");
    return new ProximityTrigger(trigger);
  }

  /**
   * Builds a new list, so an empty input gives an empty result, and the caller's list is never
   * modified.
   */
  public static List<ProximityTrigger> proximityTriggersFrom(List<Trigger> triggers) {
    SDKPreconditions.checkNotNull(triggers, "Triggers cannot be null");

    List<ProximityTrigger> proximityTriggers = new ArrayList<>();
    for (Trigger trigger : triggers) {
      proximityTriggers.add(new ProximityTrigger(trigger));
    }

    return proximityTriggers;
  }

  /**
   * Every entry type maps to BEACON_DETECTED and every exit type maps to BEACON_LOST. For example,
   * REGION_ENTERED becomes BEACON_DETECTED, while REGION_ABANDONED or NAMESPACE_ABANDONED falls
   * through to the default and becomes BEACON_LOST. A null type is passed through as null rather
   * than defaulting.
   */
  private static TriggerType fromProximityTriggerType(ProximityTriggerType proximityTriggerType) {
    if (proximityTriggerType == null) return null;
    TriggerType triggerType;
    switch (proximityTriggerType) {
      case BEACON_DETECTED:
      case REGION_ENTERED:
      case NAMESPACE_ENTERED:
        triggerType = TriggerType.BEACON_DETECTED;
        break;
      default:
        triggerType = TriggerType.BEACON_LOST;
    }
    return triggerType;
  }

}
