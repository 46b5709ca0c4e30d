/*
 * Stand-in for the maker's SDK entry point (not served): it only keeps the API key an app gives it,
 * either directly or in the app's manifest meta-data under API_KEY_META_DATA.
 */
package com.kontakt.sdk.android.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.kontakt.sdk.android.common.util.SDKPreconditions;

public final class KontaktSDK {

    public static final String API_KEY_META_DATA = "kontakt.API_KEY";

    private static KontaktSDK instance;

    private final String apiKey;

    private KontaktSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static void initialize(Context context) {
        SDKPreconditions.checkNotNull(context, "Context cannot be null");
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            initialize(info.metaData == null ? null : info.metaData.getString(API_KEY_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Application not found: " + e.getMessage());
        }
    }

    public static void initialize(String apiKey) {
        SDKPreconditions.checkNotNullOrEmpty(apiKey, "API key cannot be either null or empty");
        instance = new KontaktSDK(apiKey);
    }

    public static KontaktSDK getInstance() {
        SDKPreconditions.checkState(instance != null, "KontaktSDK is not initialized");
        return instance;
    }

    public String getApiKey() {
        return apiKey;
    }
}
