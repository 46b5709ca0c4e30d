/* Stand-in for the maker's equals builder (not served). */
package com.kontakt.sdk.android.common.util;

public final class SDKEqualsBuilder {

    private boolean equal = true;

    private SDKEqualsBuilder() {
    }

    public static SDKEqualsBuilder start() {
        return new SDKEqualsBuilder();
    }

    public SDKEqualsBuilder equals(Object first, Object second) {
        equal &= first == null ? second == null : first.equals(second);
        return this;
    }

    public SDKEqualsBuilder equals(int first, int second) {
        equal &= first == second;
        return this;
    }

    public SDKEqualsBuilder equals(long first, long second) {
        equal &= first == second;
        return this;
    }

    public boolean result() {
        return equal;
    }
}
