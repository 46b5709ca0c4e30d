/*
 * Wraps values in entries stamped with the current time and unwraps them. Entry equality is by
 * value, so duplicate values collapse into one entry. The HashSet does not keep the list's order,
 * so extractValues may return values in a different order.
 */
package com.kontakt.proximity.util;

import com.kontakt.proximity.domain.Entry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wraps values in fresh entries and unwraps them again.
 */
public final class EntryUtils {

    private EntryUtils() {
    }

    public static <T> Set<Entry<T>> composeInEntries(List<T> values) {
        Set<Entry<T>> entries = new HashSet<>();
        for (T value : values) {
            entries.add(new Entry<>(value));
        }
        return entries;
    }

    public static <T> List<T> extractValues(Set<Entry<T>> entries) {
        List<T> values = new ArrayList<>();
        for (Entry<T> entry : entries) {
            values.add(entry.value());
        }
        return values;
    }
}
