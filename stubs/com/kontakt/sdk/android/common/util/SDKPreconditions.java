/* Stand-in for the maker's argument checks (not served). */
package com.kontakt.sdk.android.common.util;

public final class SDKPreconditions {

    private SDKPreconditions() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference) {
        return checkNotNull(reference, null);
    }

    public static void checkNotNullOrEmpty(String value, String message) {
        checkArgument(value != null && !value.isEmpty(), message);
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
