/*
 * Declares a single accessor that returns the Brand currently in effect.
 */
package com.prinoza.mobile.domain.boundaries.config;

import com.prinoza.mobile.domain.entities.config.Brand;

public interface IBrandProvider {
    Brand getCurrentBrand();
}
