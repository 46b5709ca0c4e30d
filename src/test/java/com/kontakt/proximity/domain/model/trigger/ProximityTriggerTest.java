/*
 * Checks two things about ProximityTrigger. Its type is derived from a cloud trigger's type and
 * context. Its fields, the executable flag and execution time included, survive being written to
 * and read back from a Parcel.
 */
package com.kontakt.proximity.domain.model.trigger;

import android.os.Parcel;

import com.kontakt.sdk.android.common.Proximity;
import com.kontakt.sdk.android.common.model.Trigger;
import com.kontakt.sdk.android.common.model.TriggerContext;
import com.kontakt.sdk.android.common.model.TriggerExecutorType;
import com.kontakt.sdk.android.common.model.TriggerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProximityTriggerTest {

    private static final UUID PROXIMITY = UUID.randomUUID();

    @Test
    public void typeComesFromTheCloudTypeAndTheContextWithNamespaceOverRegionOverDevice() {
        // The same builder is reused and extended, so each later call adds to the context: first a
        // tracking id, then a proximity UUID, then a namespace.
        TriggerContext.Builder device = TriggerContext.builder().trackingId("d1");

        assertEquals(ProximityTriggerType.BEACON_DETECTED, type(TriggerType.BEACON_DETECTED, device));
        assertEquals(ProximityTriggerType.BEACON_LOST, type(TriggerType.BEACON_LOST, device));
        // Adding a proximity UUID turns detected into region entered and lost into region
        // abandoned.
        assertEquals(ProximityTriggerType.REGION_ENTERED, type(TriggerType.BEACON_DETECTED, device.proximityUUID(PROXIMITY)));
        assertEquals(ProximityTriggerType.REGION_ABANDONED, type(TriggerType.BEACON_LOST, device));
        // With a namespace added on top of the proximity UUID, the namespace decides the type.
        assertEquals(ProximityTriggerType.NAMESPACE_ENTERED, type(TriggerType.BEACON_DETECTED, device.namespace("ns")));
        assertEquals(ProximityTriggerType.NAMESPACE_ABANDONED, type(TriggerType.BEACON_LOST, device));
        // A context with no tracking id, proximity UUID or namespace yields no type.
        assertEquals(null, type(TriggerType.BEACON_DETECTED, TriggerContext.builder()));
    }

    @Test
    public void survivesAParcelRoundTrip() {
        ProximityTrigger trigger = new ProximityTrigger(Trigger.builder().id(UUID.randomUUID()).name("entered")
                .type(TriggerType.BEACON_DETECTED).activityIds(asList("a1", "a2")).executor(TriggerExecutorType.PROXIMITY_SDK)
                .context(TriggerContext.builder().proximityUUID(PROXIMITY).major(3).proximity(Proximity.NEAR).cooldown("5").build())
                .build());
        // Marking the trigger executable and running it gives it a positive execution time, which
        // the copy must carry.
        trigger.setExecutable(true);
        trigger.execute();

        Parcel parcel = Parcel.obtain();
        trigger.writeToParcel(parcel, 0);
        // Rewinds the parcel so the copy is read from the start of the written data.
        parcel.setDataPosition(0);
        ProximityTrigger copy = ProximityTrigger.CREATOR.createFromParcel(parcel);

        assertEquals(trigger, copy);
        // Fields are also compared one by one, so the check does not rest on equals alone.
        assertEquals(trigger.getId(), copy.getId());
        assertEquals(asList("a1", "a2"), copy.getActivityIds());
        assertEquals(TriggerExecutorType.PROXIMITY_SDK, copy.getExecutor());
        assertEquals(trigger.getContext(), copy.getContext());
        assertTrue(copy.isExecutable());
        assertEquals(trigger.getExecutionTime(), copy.getExecutionTime());
        assertTrue(copy.getExecutionTime() > 0);
    }

    /**
     * Builds a cloud trigger with a random id and returns the type ProximityTrigger derives from
     * it.
     */
    private static ProximityTriggerType type(TriggerType type, TriggerContext.Builder context) {
        return new ProximityTrigger(Trigger.builder().id(UUID.randomUUID()).type(type).context(context.build()).build()).getType();
    }
}
