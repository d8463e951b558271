/*
 * Gson model for the provider response: the JSON "providers" array maps to the CdnEntity list that
 * CedexisApi reads through getProviders.
 */
package com.prinoza.dralavel.data.cedexis;

import com.prinoza.mobile.domain.entities.config.CdnEntity;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProvidersList {

    @SerializedName("providers")
    @Expose
    private List<CdnEntity> providers;

    public List<CdnEntity> getProviders() {
        return providers;
    }

    public void setProviders(List<CdnEntity> providers) {
        this.providers = providers;
    }

}
