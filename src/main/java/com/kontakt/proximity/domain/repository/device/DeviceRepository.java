/*
 * Keeps a set of device context entries as one JSON array in a private SharedPreferences file,
 * serialized with the injected Gson. save replaces the whole stored set rather than merging with
 * it, get returns an empty HashSet when nothing was saved, and clear wipes the file.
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

public final class DeviceRepository implements IDeviceRepository {

    private static final String PREFERENCES_FILE_NAME = "com.kontakt.sdk.simple.DEVICES";

    private static final String KEY_DEVICES = "devices";

    private final SharedPreferences preferences;
    private final Gson gson;

    public DeviceRepository(Context context, Gson gson) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public void save(Set<Entry<DeviceContext>> devices) {
        preferences.edit()
                .putString(KEY_DEVICES, gson.toJson(devices))
                .apply();
    }

    @Override
    public Set<Entry<DeviceContext>> get() {
        String devicesJSON = preferences.getString(KEY_DEVICES, null);

        // Unlike ConfigurationRepository, a missing value yields an empty set, so callers can
        // iterate or add without a null check.
        if (devicesJSON == null) {
            return new HashSet<>();
        }

        // The TypeToken carries the full Set<Entry<DeviceContext>> type so Gson knows the element
        // type when parsing.
        Type deviceType = new TypeToken<Set<Entry<DeviceContext>>>() {}.getType();
        return gson.fromJson(devicesJSON, deviceType);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
