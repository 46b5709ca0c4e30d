/*
 * Empty InitCallback implementation: both results are ignored unless a subclass overrides
 * onSuccess or onFailure.
 */
package com.kontakt.proximity.callback;

import com.kontakt.proximity.error.ErrorCause;

public class InitCallbackAdapter implements InitCallback {

    @Override
    public void onSuccess() {
        // do nothing
    }

    @Override
    public void onFailure(ErrorCause cause) {
        // do nothing
    }
}
