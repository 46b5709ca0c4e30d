package com.kontakt.proximity;

import android.content.Context;
import android.support.annotation.NonNull;

import com.kontakt.sdk.android.common.KontaktSDK;

import static com.kontakt.sdk.android.common.util.SDKPreconditions.checkNotNull;
import static com.kontakt.sdk.android.common.util.SDKPreconditions.checkNotNullOrEmpty;

/**
 * Entry point for {@link KontaktProximitySDK} 
 */
public final class KontaktProvider {

    /**
     * <p>Entry point for {@link KontaktProximitySDK}. The API key is taken from {@link KontaktSDK}
     * initialized with the given context.</p>
     *
     * @param context - Android context used to construct {@link KontaktProximitySDK}
     * @return {@link KontaktProximitySDK}
     */
    public static KontaktProximitySDK provideProximitySDK(@NonNull Context context) {
        // A null context is rejected here, before KontaktSDK.initialize receives it.
        checkNotNull(context, "Context cannot be null");

        // Initializing from the context must run before getApiKey, which reads the key from that
        // initialized instance.
        KontaktSDK.initialize(context);
        String apiKey = KontaktSDK.getInstance().getApiKey();

        return new KontaktProximitySdkImpl(context, apiKey);
    }

    /**
     * <p>Entry point for {@link KontaktProximitySDK}.</p>
     *
     * @param context - Android context used to construct {@link KontaktProximitySDK}
     * @param apiKey application key (authorization token)
     * @return {@link KontaktProximitySDK}
     */
    public static KontaktProximitySDK provideProximitySDK(@NonNull Context context, @NonNull String apiKey) {
        checkNotNull(context, "Context cannot be null");
        checkNotNullOrEmpty(apiKey, "API key cannot be either null or empty");

        // The given key initializes KontaktSDK, so this overload does not read the key from the
        // context.
        KontaktSDK.initialize(apiKey);

        return new KontaktProximitySdkImpl(context, apiKey);
    }
}
