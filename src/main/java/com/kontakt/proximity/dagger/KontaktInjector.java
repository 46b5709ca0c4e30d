/*
 * Holds one graph for the whole process: init builds it from a context and API key, and get
 * returns it, or null until init has run.
 */
package com.kontakt.proximity.dagger;

import android.content.Context;

public final class KontaktInjector {
    private static KontaktMainComponent component;

    public static void init(Context context, String apiKey) {
        component = KontaktMainComponent.Initializer.init(context, apiKey);
    }

    public static KontaktMainComponent get() {
        return component;
    }
}
