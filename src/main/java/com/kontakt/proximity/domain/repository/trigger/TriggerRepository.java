/*
 * Stores three independent sets of proximity trigger entries, executable, non-executable and
 * failed, under separate keys of one private SharedPreferences file. The public save and get
 * methods only pick the key and delegate to the private helpers, which convert the set to or from
 * JSON with the injected Gson. Saving one category overwrites only that key, while clear empties
 * the file and so drops all three categories at once.
 */
package com.kontakt.proximity.domain.repository.trigger;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kontakt.proximity.domain.Entry;
import com.kontakt.proximity.domain.model.trigger.ProximityTrigger;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public final class TriggerRepository implements ITriggerRepository {

  private static final String PREFERENCES_FILE_NAME = "com.kontakt.sdk.simple.TRIGGERS";
  /**
   * All three keys live in one file; renaming any of them leaves data saved under the old key
   * unread.
   */
  private static final String KEY_EXECUTABLE_TRIGGERS = "executable_triggers";
  private static final String KEY_NON_EXECUTABLE_TRIGGERS = "non_executable_triggers";
  private static final String KEY_FAILED_TRIGGERS = "failed_triggers";

  private final SharedPreferences preferences;
  private final Gson gson;

  public TriggerRepository(Context context, Gson gson) {
    preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    this.gson = gson;
  }

  @Override
  public void saveExecutable(Set<Entry<ProximityTrigger>> entries) {
    // A null set is refused through SDKPreconditions before anything is written, so an empty set,
    // not null, is the way to store no triggers.
    SDKPreconditions.checkNotNull(entries, "Trigger entries cannot be null");

    putTriggersToPrefs(KEY_EXECUTABLE_TRIGGERS, entries);
  }

  @Override
  public void saveNonExecutable(Set<Entry<ProximityTrigger>> entries) {
    SDKPreconditions.checkNotNull(entries, "Trigger entries cannot be null");

    putTriggersToPrefs(KEY_NON_EXECUTABLE_TRIGGERS, entries);
  }

  @Override
  public void saveFailed(Set<Entry<ProximityTrigger>> entries) {
    SDKPreconditions.checkNotNull(entries, "Trigger entries cannot be null");

    putTriggersToPrefs(KEY_FAILED_TRIGGERS, entries);
  }

  @Override
  public Set<Entry<ProximityTrigger>> getExecutable() {
    return get(KEY_EXECUTABLE_TRIGGERS);
  }

  @Override
  public Set<Entry<ProximityTrigger>> getNonExecutable() {
    return get(KEY_NON_EXECUTABLE_TRIGGERS);
  }

  @Override
  public Set<Entry<ProximityTrigger>> getFailed() {
    return get(KEY_FAILED_TRIGGERS);
  }

  @Override
  public void clear() {
    preferences.edit().clear().apply();
  }

  /**
   * Shared reader for all three categories: a key that was never saved, or was cleared, gives a
   * new empty HashSet rather than null.
   */
  private Set<Entry<ProximityTrigger>> get(String key) {
    String triggersJSON = preferences.getString(key, null);

    if (triggersJSON == null) {
      return new HashSet<>();
    }

    Type triggerType = new TypeToken<Set<Entry<ProximityTrigger>>>() { }.getType();
    return gson.fromJson(triggersJSON, triggerType);
  }

  private void putTriggersToPrefs(String key, Set<Entry<ProximityTrigger>> entries) {
    preferences.edit()
                .putString(key, gson.toJson(entries))
                .apply();
  }
}
