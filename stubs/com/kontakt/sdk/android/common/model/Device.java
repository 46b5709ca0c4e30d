/* Stand-in for the maker's cloud device record (not served). */
package com.kontakt.sdk.android.common.model;

public class Device {

    private final String uniqueId;
    private final Model model;

    public Device(String uniqueId, Model model) {
        this.uniqueId = uniqueId;
        this.model = model;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Model getModel() {
        return model;
    }
}
