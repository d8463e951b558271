package com.prinoza.android.tveapps.data.cedexis;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a list of cedexis CDN providers.
 */

public class ProvidersList {

    @Expose
    @SerializedName("providers")
    private List<Cdn> providers;

    /**
     * @return
     *     The providers
     */
    public List<Cdn> getProviders() {
        // Returns the stored list itself, not a copy, and null until setProviders has been called.
        return providers;
    }

    /**
     * @param providers
     *     The providers
     */
    public void setProviders(List<Cdn> providers) {
        this.providers = providers;
    }
}
