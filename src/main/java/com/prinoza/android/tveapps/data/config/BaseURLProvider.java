/*
 * Supplies the base URL for each remote service by reading the PROD constant of Environment. No
 * build type is consulted, so every getter returns the production endpoint.
 */
package com.prinoza.android.tveapps.data.config;

public class BaseURLProvider implements IBaseURLProvider {


    @Override
    public String getConfigApiBaseURL() {
        return Environment.PROD.getConfigUrl();
    }

    @Override
    public String getMvpdBaseURL() {
        return Environment.PROD.getMvpdConfigUrl();
    }

    @Override
    public String getFeedsApiBaseURL() {
        return Environment.PROD.getFeedApiUrl();
    }

    @Override
    public String getYogaApiBaseURL() {
        return Environment.PROD.getYogaApi();
    }

    @Override
    public String getInsightsUrl() {
        return Environment.PROD.getInsightsApi();
    }

    @Override
    public String getAdobeUrl() {
        return Environment.PROD.getAdobeUrl();
    }
}
