/*
 * Saves a set of space context entries as one JSON string in a private SharedPreferences file and
 * reads it back with the injected Gson. Each save replaces the previous set as a whole, get falls
 * back to an empty HashSet when no JSON exists, and clear drops every key in the file.
 */
package com.kontakt.proximity.domain.repository.space;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.space.SpaceContext;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public final class SpaceRepository implements ISpaceRepository {

    private static final String PREFERENCES_FILE_NAME = "com.kontakt.sdk.simple.SPACES";

    private static final String KEY_SPACES = "spaces";

    private final SharedPreferences preferences;
    private final Gson gson;

    public SpaceRepository(Context context, Gson gson) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    @Override
    public void save(Set<Entry<SpaceContext>> spaces) {
        preferences.edit()
                .putString(KEY_SPACES, gson.toJson(spaces))
                .apply();
    }

    @Override
    public Set<Entry<SpaceContext>> get() {
        String spacesJSON = preferences.getString(KEY_SPACES, null);

        if (spacesJSON == null) {
            return new HashSet<>();
        }

        // Capturing the generic type through a TypeToken subclass lets Gson deserialize the
        // elements as SpaceContext entries instead of generic maps.
        Type spaceType = new TypeToken<Set<Entry<SpaceContext>>>() {}.getType();
        return gson.fromJson(spacesJSON, spaceType);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
