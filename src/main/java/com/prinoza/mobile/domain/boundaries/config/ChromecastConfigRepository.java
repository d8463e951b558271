/*
 * Boundary that saves a Chromecast configuration entity and returns an app id string.
 */
package com.prinoza.mobile.domain.boundaries.config;

import com.prinoza.mobile.domain.entities.config.ChromecastConfigEntity;

public interface ChromecastConfigRepository {
    void save(ChromecastConfigEntity entity);
    String getAppId();
}
