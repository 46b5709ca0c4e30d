/*
 * Persists the secure device context set as one JSON string in its own private SharedPreferences
 * file, apart from the one DeviceRepository uses, so saving or clearing one set leaves the other
 * untouched. save overwrites the whole set, and get returns an empty HashSet when nothing was
 * stored or otherwise parses the JSON with the injected Gson.
 */
package com.kontakt.proximity.domain.repository.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.device.DeviceContext;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public class KontaktSecureDeviceRepository implements IKontaktSecureDeviceRepository {

    /**
     * This name must differ from the file name in DeviceRepository; if both used one file, clear()
     * in either class would wipe both sets.
     */
    private static final String PREFERENCES_FILE_NAME = "com.kontakt.sdk.simple.SECURE_DEVICES";

    private static final String KEY_SECURE_DEVICES = "secure_devices";

    private final SharedPreferences preferences;
    private final Gson gson;

    public KontaktSecureDeviceRepository(Context context, Gson gson) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public void save(Set<Entry<DeviceContext>> secureDevices) {
        preferences.edit()
                .putString(KEY_SECURE_DEVICES, gson.toJson(secureDevices))
                .apply();
    }

    @Override
    public Set<Entry<DeviceContext>> get() {
        String secureDevicesJSON = preferences.getString(KEY_SECURE_DEVICES, null);

        if (secureDevicesJSON == null) {
            return new HashSet<>();
        }

        Type deviceType = new TypeToken<Set<Entry<DeviceContext>>>() {}.getType();
        return gson.fromJson(secureDevicesJSON, deviceType);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
