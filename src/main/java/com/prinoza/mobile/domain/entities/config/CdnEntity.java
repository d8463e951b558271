/*
 * Holds a CDN's provider, host and a map of extra string parameters read by key.
 */
package com.prinoza.mobile.domain.entities.config;

import java.util.Map;

public class CdnEntity {
    private final String provider;
    private final String host;
    private final Map<String, String> custom;

    public CdnEntity(String provider, String host, Map<String, String> custom) {
        this.provider = provider;
        this.host = host;
        this.custom = custom;
    }

    /**
     * Returns null for an absent key. The map is kept as passed in, so later changes to it show
     * here, and a null map throws NullPointerException.
     */
    public String getCustormParamForKey(String key) {
        return custom.get(key);
    }

    public String getHost() {
        return host;
    }

    public String getProvider() {
        return provider;
    }
}
