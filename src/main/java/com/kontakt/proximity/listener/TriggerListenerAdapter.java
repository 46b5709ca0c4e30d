/*
 * TriggerListener whose two methods do nothing, so a subclass can override just the callback it
 * needs and ignore the other.
 */
package com.kontakt.proximity.listener;

import com.kontakt.proximity.exception.TriggerExecutionException;
import com.kontakt.sdk.android.common.model.Trigger;

public class TriggerListenerAdapter implements TriggerListener {

    @Override
    public void onHandled(final Trigger trigger) {}

    @Override
    public void onExecutionFailed(final Trigger trigger, final TriggerExecutionException exception) {}
}
