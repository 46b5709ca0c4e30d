/* Stand-in for the maker's cloud response callback (not served). */
package com.kontakt.sdk.android.cloud.response;

public interface CloudCallback<T> {

    void onSuccess(T response, CloudHeaders headers);

    void onError(CloudError error);
}
