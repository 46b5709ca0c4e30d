package com.kontakt.proximity.callback;

import com.kontakt.proximity.error.ErrorCause;

/**
 * Initialization callback.
 * Notifies about the result of initialization.
 */
public interface InitCallback {

    /**
     * Called when initialization succeeded
     */
    void onSuccess();

    /**
     * Called when initialization failed
     * @param cause {@link ErrorCause} which caused failure
     */
    void onFailure(ErrorCause cause);
}
