/*
 * Receives the result of a device fetch: a DeviceContext list through onFetched, or an ErrorCause
 * through onFailure.
 */
package com.kontakt.proximity.callback;

import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.error.ErrorCause;

import java.util.List;

public interface FetchKontaktSecureDevicesCallback {

    void onFetched(List<DeviceContext> contexts);

    void onFailure(ErrorCause cause);
}
