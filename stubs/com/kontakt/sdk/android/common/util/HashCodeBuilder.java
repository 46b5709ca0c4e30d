/* Stand-in for the maker's hash code builder (not served). */
package com.kontakt.sdk.android.common.util;

public final class HashCodeBuilder {

    private int hash = 17;

    private HashCodeBuilder() {
    }

    public static HashCodeBuilder init() {
        return new HashCodeBuilder();
    }

    public HashCodeBuilder append(Object value) {
        return append(value == null ? 0 : value.hashCode());
    }

    public HashCodeBuilder append(int value) {
        hash = 31 * hash + value;
        return this;
    }

    public HashCodeBuilder append(long value) {
        return append((int) (value ^ (value >>> 32)));
    }

    public int build() {
        return hash;
    }
}
