/*
 * Checks how TriggersAPI handles a request timeout. An interceptor answers every HTTP call with
 * 408, and one send is tried four times. The listener is then told the trigger failed, and the
 * trigger ends up in the failed store.
 */
package com.kontakt.proximity.api;

import com.kontakt.proximity.Host;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerContext;
import com.kontakt.proximity.domain.model.trigger.ProximityTriggerType;
import com.kontakt.proximity.exception.TriggerExecutionException;
import com.kontakt.proximity.listener.TriggerListenerAdapter;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Trigger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TriggersAPITest {

    @Test
    public void a408IsRetriedThreeMoreTimesThenTheTriggersFailAndAreStored() throws Exception {
        Host.sdk(Collections.<Device>emptyList());
        TriggersAPI api = new TriggersAPI();
        final AtomicInteger requests = new AtomicInteger();
        // Swaps in a service whose client never reaches the network: the interceptor counts each
        // request and returns an empty 408 response.
        api.triggersService = new Retrofit.Builder().baseUrl("https://triggers.service.example")
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    requests.incrementAndGet();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(408)
                            .message("Request Timeout").body(ResponseBody.create(null, "")).build();
                }).build()).build().create(TriggersService.class);
        final CountDownLatch failed = new CountDownLatch(1);
        // The latch opens on the first failure reported through the API's listeners.
        api.proximityListeners.attach(new TriggerListenerAdapter() {
            @Override
            public void onExecutionFailed(Trigger trigger, TriggerExecutionException exception) {
                failed.countDown();
            }
        });
        ProximityTrigger trigger = ProximityTrigger.builder().id(UUID.randomUUID()).name("t").type(ProximityTriggerType.BEACON_DETECTED)
                .context(ProximityTriggerContext.builder().trackingId("d1").build()).build();

        // send(...) returns before the requests finish; the test waits on the latch below.
        api.send(asList(trigger));

        assertTrue(failed.await(10, TimeUnit.SECONDS));
        // The first attempt plus three retries gives four requests.
        assertEquals(4, requests.get());
        // The failed store is polled rather than read once.
        assertTrue(Host.eventually(() -> api.storeManager.triggers().failed().contains(trigger)));
    }
}
