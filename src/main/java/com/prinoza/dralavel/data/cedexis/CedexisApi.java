/*
 * Fetches the provider list through the injected service and reduces it to one CDN entity for the
 * domain layer. fetchCdns flatMaps each response into a single-item Observable built by
 * filterProviders, which prefers the entry whose provider equals PRIMARY_PROVIDER.
 */
package com.prinoza.dralavel.data.cedexis;

import com.prinoza.mobile.domain.boundaries.cdn.ICdnApi;
import com.prinoza.mobile.domain.entities.config.CdnEntity;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class CedexisApi implements ICdnApi {

    private static final String PRIMARY_PROVIDER = "fastly_cdn";

    private final ICedexisApiService cedexisApiService;

    public CedexisApi(ICedexisApiService cedexisApiService) {
        this.cedexisApiService = cedexisApiService;
    }

    @Override
    public Observable<CdnEntity> fetchCdns() {
        return cedexisApiService.getProviders().flatMap(new Function<ProvidersList, Observable<CdnEntity>>() {
            @Override
            public Observable<CdnEntity> apply(ProvidersList cdnEntityList) {
                return Observable.just(filterProviders(cdnEntityList.getProviders()));
            }
        });
    }

    /**
     * Returns the fastly provider if present, otherwise the first provider on the list.
     */
    private CdnEntity filterProviders(List<CdnEntity> providers) {
        for (CdnEntity entity : providers) {
            if (entity.getProvider().equals(PRIMARY_PROVIDER)) {
                return entity;
            }
        }
        // No provider matched, so the first entry is returned. An empty list makes get(0) throw
        // IndexOutOfBoundsException inside apply, and subscribers receive it as an error.
        return providers.get(0);
    }

}
