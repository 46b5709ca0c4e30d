/* Stand-in for the maker's cloud client interface (a server that can't be had, not served). */
package com.kontakt.sdk.android.cloud;

import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.cloud.response.paginated.Triggers;

public interface KontaktCloud {

    DevicesApi devices();

    TriggersApi triggers();

    interface DevicesApi {
        DevicesRequest fetch();
    }

    interface DevicesRequest {
        DevicesRequest startIndex(int startIndex);

        DevicesRequest maxResult(int maxResult);

        void execute(CloudCallback<Devices> callback);
    }

    interface TriggersApi {
        TriggersRequest fetch();
    }

    interface TriggersRequest {
        void execute(CloudCallback<Triggers> callback);
    }
}
