package com.prinoza.pulse;

/**
 * Pulse server environments. Their ordinals are stored in the preferences, and their base URLs
 * come from the app config ({@code setBaseUrl}).
 */
public enum ENVIRONMENT {
    DEV,
    QA,
    PROD;

    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
