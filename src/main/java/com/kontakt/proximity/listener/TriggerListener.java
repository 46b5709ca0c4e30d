/*
 * Callback contract for a Trigger: one call when it is handled, another carrying the
 * TriggerExecutionException from a failed execution.
 */
package com.kontakt.proximity.listener;

import com.kontakt.proximity.exception.TriggerExecutionException;
import com.kontakt.sdk.android.common.model.Trigger;

public interface TriggerListener {

    void onHandled(final Trigger trigger);

    void onExecutionFailed(final Trigger trigger, final TriggerExecutionException exception);
}
