/*
 * Checks how the provider treats the API key. The key is stored without its plain text, and
 * providing the same key again keeps the stored secure devices while a different key clears them.
 * The key can also come from the manifest meta-data, and a null or empty key fails with a fixed
 * message. State is read back from the SharedPreferences files the SDK writes.
 */
package com.kontakt.proximity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.kontakt.proximity.callback.InitCallbackAdapter;
import com.kontakt.sdk.android.cloud.KontaktCloudImpl;
import com.kontakt.sdk.android.common.KontaktSDK;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static com.kontakt.proximity.Host.API_KEY;
import static com.kontakt.proximity.Host.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KontaktProviderTest {

    /**
     * One Beacon Pro, so the secure-device store is non-empty after triggers(...).
     */
    private static final List<Device> DEVICES = Collections.singletonList(new Device("pro", Model.BEACON_PRO));

    @Test
    public void storesTheKeyEncryptedAndClearsTheStoreWhenTheKeyChanges() {
        // triggers(...) loads the account's secure devices into the store; both callback arguments
        // may be null.
        Host.sdk(DEVICES).triggers(null, null);
        String stored = credentials().getString("credentials", "");
        assertFalse(stored.isEmpty());
        // The stored credentials are non-empty but never contain the key as written.
        assertFalse(stored.contains(API_KEY));
        assertFalse(secureDevices().getAll().isEmpty());

        // Providing the SDK again with the same key leaves the stored devices in place.
        KontaktProvider.provideProximitySDK(app(), API_KEY);
        assertFalse(secureDevices().getAll().isEmpty());

        // A different key empties the store, so one account's devices do not remain under another
        // key.
        KontaktProvider.provideProximitySDK(app(), "another-key");
        assertTrue(secureDevices().getAll().isEmpty());
    }

    @Test
    public void takesTheKeyFromTheManifestMetaData() {
        Bundle metaData = new Bundle();
        metaData.putString(KontaktSDK.API_KEY_META_DATA, "manifest-key");
        // Puts meta-data into Robolectric's package info, which the one-argument
        // provideProximitySDK reads the key from.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData = metaData;
        KontaktCloudImpl.fillAccount("manifest-key", DEVICES, Collections.emptyList());
        // Coarse location also counts as the needed location permission.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The one-element array lets the anonymous callback set a flag; the assertion straight
        // after triggers(...) requires the callback to have run synchronously.
        final boolean[] succeeded = new boolean[1];

        KontaktProvider.provideProximitySDK(app()).triggers(new InitCallbackAdapter() {
            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }
        }, null);

        assertTrue(succeeded[0]);
    }

    @Test
    public void rejectsANullOrEmptyKey() {
        // Null and empty must fail the same way; reaching the AssertionError means the key was
        // accepted.
        for (String key : new String[]{null, ""}) {
            try {
                KontaktProvider.provideProximitySDK(app(), key);
                throw new AssertionError("accepted " + key);
            } catch (IllegalArgumentException expected) {
                assertEquals("API key cannot be either null or empty", expected.getMessage());
            }
        }
    }

    private static SharedPreferences credentials() {
        return app().getSharedPreferences("com.kontakt.sdk.simple.CREDENTIALS", 0);
    }

    private static SharedPreferences secureDevices() {
        return app().getSharedPreferences("com.kontakt.sdk.simple.SECURE_DEVICES", 0);
    }
}
