/*
 * Stand-in for the maker's cloud client (a server that can't be had, not served). It keeps each
 * account's devices and triggers in memory, as the account's owner fills them with fillAccount, and
 * answers every fetch at once from what the API key's account holds; a key with no account gets a
 * CloudError.
 */
package com.kontakt.sdk.android.cloud;

import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.SearchMeta;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.cloud.response.paginated.Triggers;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Trigger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KontaktCloudImpl implements KontaktCloud {

    private static final Map<String, List<Device>> ACCOUNT_DEVICES = new ConcurrentHashMap<>();
    private static final Map<String, List<Trigger>> ACCOUNT_TRIGGERS = new ConcurrentHashMap<>();

    private final String apiKey;

    /**
     * url and apiVersion are ignored here, while the real client uses them to reach the cloud
     * server.
     */
    KontaktCloudImpl(String apiKey, String url, int apiVersion) {
        this.apiKey = apiKey;
    }

    /**
     * Sets what the account of the given API key holds, replacing what it held before.
     */
    public static void fillAccount(String apiKey, List<Device> devices, List<Trigger> triggers) {
        ACCOUNT_DEVICES.put(apiKey, new ArrayList<>(devices));
        ACCOUNT_TRIGGERS.put(apiKey, new ArrayList<>(triggers));
    }

    @Override
    public DevicesApi devices() {
        return new DevicesApi() {
            @Override
            public DevicesRequest fetch() {
                return new DevicesPage();
            }
        };
    }

    @Override
    public TriggersApi triggers() {
        return new TriggersApi() {
            @Override
            public TriggersRequest fetch() {
                return new TriggersRequest() {
                    @Override
                    public void execute(CloudCallback<Triggers> callback) {
                        List<Trigger> triggers = ACCOUNT_TRIGGERS.get(apiKey);
                        if (triggers == null) {
                            callback.onError(new CloudError());
                        } else {
                            callback.onSuccess(new Triggers(new ArrayList<>(triggers)), new CloudHeaders());
                        }
                    }
                };
            }
        };
    }

    private final class DevicesPage implements DevicesRequest {
        private int startIndex;
        private int maxResult = Integer.MAX_VALUE;

        @Override
        public DevicesRequest startIndex(int startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        @Override
        public DevicesRequest maxResult(int maxResult) {
            this.maxResult = maxResult;
            return this;
        }

        @Override
        public void execute(CloudCallback<Devices> callback) {
            List<Device> devices = ACCOUNT_DEVICES.get(apiKey);
            if (devices == null) {
                callback.onError(new CloudError());
                return;
            }
            int from = Math.min(startIndex, devices.size());
            int to = (int) Math.min((long) from + maxResult, devices.size());
            SearchMeta searchMeta = new SearchMeta(to < devices.size());
            callback.onSuccess(new Devices(new ArrayList<>(devices.subList(from, to)), searchMeta), new CloudHeaders());
        }
    }
}
