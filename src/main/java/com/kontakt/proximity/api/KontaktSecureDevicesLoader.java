/*
 * Collects every device of model BEACON_PRO from the cloud device list by paging through it in
 * chunks of MAX_RESULT, then hands their unique IDs to a callback as DeviceContext objects. The
 * public load resets the shared list and callback fields. The private load then requests one page
 * at a time, adds the matching devices, and requests the next page from its success handler until
 * the cloud reports no further results.
 */
package com.kontakt.proximity.api;

import com.kontakt.proximity.callback.FetchKontaktSecureDevicesCallback;
import com.kontakt.proximity.dagger.KontaktInjector;
import com.kontakt.proximity.domain.model.device.DeviceContext;
import com.kontakt.proximity.error.ErrorCause;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.SearchMeta;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KontaktSecureDevicesLoader {

    /**
     * Page size, so pages start at indexes 0, 50, 100 and so on.
     */
    private static final int MAX_RESULT = 50;

    @Inject
    KontaktCloud kontaktCloud;

    /**
     * Accumulates matches across pages and is replaced with an empty list on each public load
     * call.
     */
    private List<Device> kontaktSecureDevices;
    private FetchKontaktSecureDevicesCallback callback;

    public KontaktSecureDevicesLoader() {
        KontaktInjector.get().inject(this);
    }

    public void load(final FetchKontaktSecureDevicesCallback callback) {
        kontaktSecureDevices = new ArrayList<>();
        this.callback = callback;
        load(0, MAX_RESULT);
    }

    /**
     * The anonymous callback reads the callback field, not a parameter, so the result goes to
     * whichever callback the last public load call stored.
     */
    private void load(final int startIndex, final int maxResult) {
        kontaktCloud.devices().fetch().startIndex(startIndex).maxResult(maxResult).execute(new CloudCallback<Devices>() {
            @Override
            public void onSuccess(Devices response, CloudHeaders headers) {
                kontaktSecureDevices.addAll(extractSecureDevices(response.getContent()));
                SearchMeta searchMeta = response.getSearchMeta();
                // Keep paging until the cloud reports no further results
                if (searchMeta.hasNextResultsURI()) {
                    load(startIndex + maxResult, maxResult);
                } else {
                    callback.onFetched(toDeviceContextList(kontaktSecureDevices));
                }
            }

            @Override
            public void onError(CloudError error) {
                // A failure on any page reports only the error cause, and devices gathered from
                // earlier pages are not delivered.
                callback.onFailure(ErrorCause.KONTAKT_SECURE_DEVICES_NOT_FETCHED);
            }
        });
    }

    private List<Device> extractSecureDevices(List<Device> devices) {
        List<Device> secureDevices = new ArrayList<>();
        for (Device device : devices) {
            if (Model.BEACON_PRO == device.getModel()) {
                secureDevices.add(device);
            }
        }
        return secureDevices;
    }

    private static List<DeviceContext> toDeviceContextList(List<Device> devices) {
        List<DeviceContext> deviceContextList = new ArrayList<>();
        for (Device device : devices) {
            deviceContextList.add(new DeviceContext(device.getUniqueId()));
        }
        return deviceContextList;
    }
}
