/*
 * Reads a stored API key back from private shared preferences: the stored value is a JSON-encoded
 * Entry of String, parsed with Gson and then passed through CryptoUtils.decrypt.
 */
package com.kontakt.proximity.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.util.CryptoUtils;

import java.lang.reflect.Type;

class CredentialsContainer {

    /**
     * A different file name or key would make getApiKey find nothing and return null.
     */
    private static final String PREFERENCES_FILE_NAME = "com.kontakt.sdk.simple.CREDENTIALS";
    private static final String KEY_CREDENTIALS = "credentials";

    /**
     * Returns null when no credentials were ever stored; otherwise the key is read from a
     * JSON-serialized Entry of String and decrypted.
     */
    static String getApiKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String credentialsJSON = prefs.getString(KEY_CREDENTIALS, null);
        if (credentialsJSON == null) {
            return null;
        }

        // An anonymous TypeToken subclass keeps the generic argument String, which a plain
        // Entry.class would lose to erasure.
        Type credentialsType = new TypeToken<Entry<String>>(){}.getType();
        Entry<String> apiKeyEntry = gson.fromJson(credentialsJSON, credentialsType);
        return CryptoUtils.decrypt(apiKeyEntry.value());
    }
}
