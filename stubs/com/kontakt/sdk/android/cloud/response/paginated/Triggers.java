/* Stand-in for the maker's list of cloud triggers (not served). */
package com.kontakt.sdk.android.cloud.response.paginated;

import com.kontakt.sdk.android.common.model.Trigger;

import java.util.List;

public class Triggers {

    private final List<Trigger> content;

    public Triggers(List<Trigger> content) {
        this.content = content;
    }

    public List<Trigger> getContent() {
        return content;
    }
}
