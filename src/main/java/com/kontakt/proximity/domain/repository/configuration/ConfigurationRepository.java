/*
 * Persists a single configuration entry as one JSON string in a private SharedPreferences file,
 * using the injected Gson in both directions. save overwrites the stored string, get reads it back
 * or returns null when nothing has been saved, and clear empties the whole file.
 */
package com.kontakt.proximity.domain.repository.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.configuration.Configuration;

import java.lang.reflect.Type;

public final class ConfigurationRepository implements IConfigurationRepository {

    private static final String PREFERENCES_FILE_NAME = "com.kontakt.sdk.simple.CONFIGURATION";

    private static final String KEY_CONFIGURATION = "configuration";

    private final SharedPreferences preferences;
    private final Gson gson;

    public ConfigurationRepository(Context context, Gson gson) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public void save(Entry<Configuration> configuration) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after save already sees the new JSON.
        preferences.edit()
                .putString(KEY_CONFIGURATION, gson.toJson(configuration))
                .apply();
    }

    @Override
    public Entry<Configuration> get() {
        String configurationJSON = preferences.getString(KEY_CONFIGURATION, null);

        if (configurationJSON == null) {
            return null;
        }

        // An anonymous TypeToken subclass keeps the generic Entry<Configuration> type, which
        // erasure would otherwise drop, so Gson can rebuild the nested value.
        Type configurationType = new TypeToken<Entry<Configuration>>() { }.getType();
        return gson.fromJson(configurationJSON, configurationType);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
