/* Stand-in for the maker's cloud response headers (not served); the code only passes them on. */
package com.kontakt.sdk.android.cloud.response;

public class CloudHeaders {
}
