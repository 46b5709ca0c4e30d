/*
 * Reasons for reported errors: failed trigger or secure-device fetches, and undefined triggers.
 */
package com.kontakt.proximity.error;

public enum ErrorCause {

    TRIGGERS_NOT_FETCHED,

    TRIGGERS_NOT_DEFINED,

    KONTAKT_SECURE_DEVICES_NOT_FETCHED
}
