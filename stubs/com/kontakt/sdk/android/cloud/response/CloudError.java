/* Stand-in for the maker's cloud error (not served); the code only passes it on. */
package com.kontakt.sdk.android.cloud.response;

public class CloudError {
}
