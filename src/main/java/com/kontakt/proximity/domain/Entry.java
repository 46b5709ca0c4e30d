package com.kontakt.proximity.domain;

import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

/**
 * A stored value with the time it was stored or last refreshed. Entries are equal when their values
 * are, so a set keeps one entry a value and a refreshed entry stays findable.
 */
public class Entry<T> {

    private final T value;
    /**
     * Not part of equals or hashCode, so refresh never changes the entry's hash.
     */
    private long timestamp;

    public Entry(T value) {
        this.value = value;
        // Wall-clock time, so a clock change shifts the ages derived from it.
        this.timestamp = System.currentTimeMillis();
    }

    public T value() {
        return value;
    }

    public long timestamp() {
        return timestamp;
    }

    public void refresh() {
        timestamp = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (object instanceof Entry) {
            return SDKEqualsBuilder.start()
                    .equals(value, ((Entry<?>) object).value)
                    .result();
        }

        return false;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.init()
                .append(value)
                .build();
    }
}
