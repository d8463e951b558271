/*
 * Resolves the app's Brand from the flavor string given at construction. The lookup runs on first
 * request and later calls reuse the stored result.
 */
package com.prinoza.android.tveapps.data.config;

import com.prinoza.mobile.domain.boundaries.config.IBrandProvider;
import com.prinoza.mobile.domain.entities.config.Brand;

public class BrandProvider implements IBrandProvider {

    private String brandFlavor;
    private Brand currentBrand;

    public BrandProvider(String brandFlavor) {
        this.brandFlavor = brandFlavor;
    }

    @Override
    public Brand getCurrentBrand() {
        // A null result is not stored, so the lookup runs again on the next call.
        if(currentBrand == null) {
            currentBrand = Brand.getBrandFromFlavor(brandFlavor);
        }
        return currentBrand;
    }
}
