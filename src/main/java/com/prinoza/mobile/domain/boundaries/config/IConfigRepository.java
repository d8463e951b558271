/*
 * Declares storage for the app ConfigEntity, saved and read back whole, plus separate accessors
 * for the carousel and SSO configuration entities.
 */
package com.prinoza.mobile.domain.boundaries.config;

import com.prinoza.mobile.domain.entities.config.ConfigEntity;
import com.prinoza.mobile.domain.entities.config.SsoConfigEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselConfigEntity;

public interface IConfigRepository {

    ConfigEntity getConfig();

    void save(ConfigEntity config);

    CarouselConfigEntity getCarouselConfigEntity();

    SsoConfigEntity getSsoConfigEntity();
}
