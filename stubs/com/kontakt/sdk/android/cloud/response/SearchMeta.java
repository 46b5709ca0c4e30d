/* Stand-in for the maker's paging metadata (not served). */
package com.kontakt.sdk.android.cloud.response;

public class SearchMeta {

    private final boolean nextResults;

    public SearchMeta(boolean nextResults) {
        this.nextResults = nextResults;
    }

    public boolean hasNextResultsURI() {
        return nextResults;
    }
}
