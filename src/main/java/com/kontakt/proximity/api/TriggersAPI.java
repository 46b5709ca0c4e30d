/*
 * Fetches trigger definitions from the cloud and posts triggered events as JSON to a fixed
 * endpoint through TriggersService. A send turns each trigger into a TriggerEvent and retries
 * after a short pause while the server answers with a request timeout. It then either notifies the
 * trigger listener of success for each trigger, or reports failure and stores the batch in the
 * trigger store. sendFailedIfExists later reads that store and resends the stored batch, calling
 * removeFailed on success.
 */
package com.kontakt.proximity.api;

import android.util.Log;

import com.google.gson.Gson;
import com.kontakt.proximity.callback.CallbackAdapter;
import com.kontakt.proximity.callback.FetchTriggersCallback;
import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.TriggerEvent;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.error.ErrorCause;
import com.kontakt.proximity.exception.TriggerExecutionException;
import com.kontakt.proximity.listener.ProximityListeners;
import com.kontakt.proximity.triggers.TriggerConverter;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Triggers;
import com.kontakt.sdk.android.common.model.Trigger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TriggersAPI implements ITriggersAPI {

    private static final String TAG = TriggersAPI.class.getSimpleName();
    private static final String RTLS_URL = "https://triggers.service.example/trigger/execute";
    /**
     * HTTP 408 Request Timeout is the only status that leads to a retry.
     */
    static final int REQUEST_TIMEOUT_STATUS_CODE = 408;
    static final int WAIT_TIME_MILLISECONDS = 250;
    /**
     * With attempts counted from 0 and retried only while below 3, a batch is posted at most four
     * times.
     */
    static final int RETRY_REQUEST_ATTEMPT_LIMIT = 3;

    @Inject
    KontaktCloud kontaktCloud;
    @Inject
    StoreManager storeManager;
    @Inject
    TriggersService triggersService;
    @Inject
    Gson gson;
    @Inject
    ProximityListeners proximityListeners;

    public TriggersAPI() {
        KontaktInjector.get().inject(this);
    }

    @Override
    public void fetch(final FetchTriggersCallback callback) {
        kontaktCloud.triggers().fetch().execute(new CloudCallback<Triggers>() {
            @Override
            public void onSuccess(Triggers response, CloudHeaders headers) {
                List<Trigger> triggers = response.getContent();
                // A missing content list is treated as empty, so the callback still receives an
                // empty converted list.
                if (triggers == null) {
                    triggers = new ArrayList<>();
                }
                callback.onFetched(TriggerConverter.proximityTriggersFrom(triggers));
            }

            @Override
            public void onError(CloudError error) {
                callback.onFailure(ErrorCause.TRIGGERS_NOT_FETCHED);
            }
        });
    }

    @Override
    public void send(final List<ProximityTrigger> triggers) {
        send(triggers, 0);
    }

    @Override
    public void sendFailedIfExists() {
        List<ProximityTrigger> failedTriggers = storeManager.triggers().failed();
        // Nothing stored means no request is made.
        if (failedTriggers.isEmpty()) return;
        sendFailed(failedTriggers, 0);
    }

    /**
     * Trace with every reply 408: attempts 0, 1 and 2 each pause WAIT_TIME_MILLISECONDS and
     * resend, and attempt 3 fails the check 3 < 3 and falls through to
     * handleTriggersExecutionFailure with a null cause.
     */
    void send(final List<ProximityTrigger> triggers, final int attempt) {
        RequestBody requestBody = buildRequestBody(triggers);
        triggersService.send(RTLS_URL, requestBody).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    handleTriggers(triggers);
                } else if (timeoutOccurred(response) && attempt < RETRY_REQUEST_ATTEMPT_LIMIT) {
                    // Back off briefly and retry on timeout responses
                    waitLimits();
                    send(triggers, attempt + 1);
                } else {
                    // Non-timeout error statuses and exhausted retries are reported without a
                    // cause throwable.
                    handleTriggersExecutionFailure(triggers, null);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Transport-level failures pass the throwable on so it is wrapped in the
                // exception.
                handleTriggersExecutionFailure(triggers, t);
            }
        });
    }

    /**
     * Same retry rule as send, but success calls removeFailed on the store and listeners are not
     * notified, and a non-timeout error status leaves the stored batch in place.
     */
    void sendFailed(final List<ProximityTrigger> triggers, final int attempt) {
        RequestBody requestBody = buildRequestBody(triggers);
        triggersService.send(RTLS_URL, requestBody).enqueue(new CallbackAdapter<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    storeManager.triggers().removeFailed();
                } else if (timeoutOccurred(response) && attempt < RETRY_REQUEST_ATTEMPT_LIMIT) {
                    waitLimits();
                    sendFailed(triggers, attempt + 1);
                }
            }
        });
    }

    private RequestBody buildRequestBody(List<ProximityTrigger> triggers) {
        String json = gson.toJson(buildTriggerEvents(triggers));
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    private List<TriggerEvent> buildTriggerEvents(List<ProximityTrigger> triggers) {
        List<TriggerEvent> events = new ArrayList<>();
        for (ProximityTrigger trigger : triggers) {
            // Every event gets a new empty map and the flag true, and the trigger itself is passed
            // unchanged.
            events.add(new TriggerEvent(trigger, new HashMap<String, String>(), true));
        }
        return events;
    }

    boolean timeoutOccurred(Response response) {
        return response.code() == REQUEST_TIMEOUT_STATUS_CODE;
    }

    void handleTriggers(List<ProximityTrigger> triggers) {
        for (ProximityTrigger trigger : triggers) {
            proximityListeners.trigger().onHandled(TriggerConverter.toPlainTrigger(trigger));
        }
    }

    void handleTriggersExecutionFailure(List<ProximityTrigger> triggers, Throwable t) {
        // One exception instance is shared by every listener call in the batch.
        TriggerExecutionException exception = t != null ? new TriggerExecutionException(t) : new TriggerExecutionException();
        for (ProximityTrigger trigger : triggers) {
            proximityListeners.trigger().onExecutionFailed(TriggerConverter.toPlainTrigger(trigger), exception);
        }
        // Listeners are notified before the batch is stored as failed, so sendFailedIfExists can
        // pick it up afterwards.
        storeManager.triggers().storeFailed(triggers);
    }

    void waitLimits() {
        try {
            Thread.sleep(WAIT_TIME_MILLISECONDS);
        } catch (InterruptedException e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
