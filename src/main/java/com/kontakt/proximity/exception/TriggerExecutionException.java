/*
 * Checked exception for failed trigger execution, built with a fixed default message, a cause, or
 * a custom detail message.
 */
package com.kontakt.proximity.exception;

public class TriggerExecutionException extends Exception {

    private static final String DEFAULT_MESSAGE = "Trigger execution exception";

    public TriggerExecutionException() {
        super(DEFAULT_MESSAGE);
    }

    public TriggerExecutionException(Throwable throwable) {
        super(throwable);
    }

    public TriggerExecutionException(String detailMessage) {
        super(detailMessage);
    }
}
