/*
 * Stores an API key entry as a JSON string under one key in a private SharedPreferences file,
 * converting it with the injected Gson. saveApiKey replaces any earlier value, getApiKey returns
 * null until a key has been saved, and clear removes everything in the file.
 */
package com.kontakt.proximity.domain.repository.credentials;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kontakt.proximity.domain.Entry;

import java.lang.reflect.Type;

public class CredentialsRepository implements ICredentialsRepository {

    private static final String PREFERENCES_FILE_NAME = "com.kontakt.sdk.simple.CREDENTIALS";

    private static final String KEY_CREDENTIALS = "credentials";

    private final SharedPreferences preferences;
    private final Gson gson;

    public CredentialsRepository(Context context, Gson gson) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public void saveApiKey(Entry<String> apiKey) {
        preferences.edit()
                .putString(KEY_CREDENTIALS, gson.toJson(apiKey))
                .apply();
    }

    @Override
    public Entry<String> getApiKey() {
        // A null default marks the never-saved case, which becomes a null result instead of being
        // passed to Gson.
        String credentialsJSON = preferences.getString(KEY_CREDENTIALS, null);

        if (credentialsJSON == null) {
            return null;
        }

        // The TypeToken preserves Entry<String> past erasure so Gson rebuilds the wrapper around
        // its string.
        Type credentialsType = new TypeToken<Entry<String>>() { }.getType();
        return gson.fromJson(credentialsJSON, credentialsType);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
