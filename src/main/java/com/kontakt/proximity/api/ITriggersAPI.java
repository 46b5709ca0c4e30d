/*
 * Contract for fetching proximity triggers, sending triggered ones, and resending any earlier
 * failed sends.
 */
package com.kontakt.proximity.api;

import com.kontakt.proximity.callback.FetchTriggersCallback;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;

import java.util.List;

public interface ITriggersAPI {

    void fetch(FetchTriggersCallback callback);

    void send(List<ProximityTrigger> trigger);

    void sendFailedIfExists();
}
