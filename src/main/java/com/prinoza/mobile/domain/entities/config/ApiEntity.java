/*
 * Mutable holder for the API key, base feed URL and pulse URL, each null until its setter runs. It
 * defines no toString, so inside ConfigEntity's output it prints Object's default text.
 */
package com.prinoza.mobile.domain.entities.config;

public class ApiEntity {

    private String apiKey;
    private String baseFeedUrl;
    private String pulseUrl;

    public String getApiKey() {
        return apiKey;
    }

    public String getBaseFeedUrl() {
        return baseFeedUrl;
    }

    public String getPulseUrl() {
        return pulseUrl;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setBaseFeedUrl(String baseFeedUrl) {
        this.baseFeedUrl = baseFeedUrl;
    }

    public void setPulseUrl(String pulseUrl) {
        this.pulseUrl = pulseUrl;
    }
}
