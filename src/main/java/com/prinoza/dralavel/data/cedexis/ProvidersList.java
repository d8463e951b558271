package com.prinoza.dralavel.data.cedexis;

import com.prinoza.mobile.domain.entities.config.CdnEntity;

import java.util.List;

import m.h.e.y.a;
import m.h.e.y.c;

/**
 * Body of the providers response; CedexisApi reads its CDN list from here.
 */
public class ProvidersList {

    @c("providers")
    @a
    private List<CdnEntity> providers;

    public List<CdnEntity> getProviders() {
        return providers;
    }

    public void setProviders(List<CdnEntity> providers) {
        this.providers = providers;
    }

}
