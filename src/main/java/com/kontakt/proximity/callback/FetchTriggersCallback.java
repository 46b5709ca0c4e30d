/*
 * Receives the result of a trigger fetch: a ProximityTrigger list through onFetched, or an
 * ErrorCause through onFailure.
 */
package com.kontakt.proximity.callback;

import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.error.ErrorCause;

import java.util.List;

public interface FetchTriggersCallback {

    void onFetched(List<ProximityTrigger> triggers);

    void onFailure(ErrorCause cause);
}
