/*
 * Defines three deployment targets, each carrying six service endpoints, and maps a BuildType to
 * one of them. Callers pick a constant through forBuildType or name one directly, then read
 * endpoints through the getters. The constants are built once at class load and shared by every
 * caller.
 */
package com.prinoza.android.tveapps.data.config;

import com.prinoza.android.tveapps.data.device.BuildType;

public enum Environment {

    /**
     * Arguments follow the constructor order: config, feeds, MVPD, Adobe, Yoga, insights. This
     * differs from the field declaration order, so new entries must follow the constructor.
     */
    DEV("https://dev-configs.mobile.media.example", "https://dev-feeds.video.media.example/api/v2", "http://cdn-mvpdmanager.video.media.example/dev/brands/", "sp.auth-staging.adobe.com/adobe-services", "https://dev-yoga.appsvcs.media.example/graphql?brand=%s&mode=live&platform=android", "https://dev-insights.vip.media.example/"),
    QA("https://qa-configs.mobile.media.example", "https://qa-feeds.video.media.example/api/v2", "http://cdn-mvpdmanager.video.media.example/qa/brands/", "sp.auth-staging.adobe.com/adobe-services", "https://qa-yoga.appsvcs.media.example/graphql?brand=%s&mode=live&platform=android", "https://qa-insights.vip.media.example/"),
    PROD("https://configs.mobile.media.example", "https://feeds.video.media.example/api/v2", "http://cdn-mvpdmanager.video.media.example/prod/brands/","sp.auth.adobe.com/adobe-services", "https://yoga.appsvcs.media.example/graphql?brand=%s&mode=live&platform=android", "https://insights.vip.media.example/");

    /**
     * Maps DEV to DEV, QA to QA and PRODUCTION to PROD. A null argument throws
     * NullPointerException from the switch, and the default branch is reached only if BuildType
     * gains a constant not listed here.
     */
    public static Environment forBuildType(BuildType buildType) {
        switch (buildType) {
            case DEV:
                return DEV;

            case QA:
                return QA;

            case PRODUCTION:
                return PROD;
            default:
                throw new IllegalStateException();
        }
    }

    private final String configUrl;
    private final String mvpdConfigUrl;
    /**
     * Unlike the two fields above these are not final, though nothing in the enum reassigns them.
     */
    private String feedsApiUrl;
    private String adobeUrl;
    private String yogaApi;
    private String insightsApi;

    Environment(String configUrl, String feedsApiUrl, String mvpdConfigUrl, String adobeUrl, String yogaApiUrl, String insightsApiUrl) {
        this.configUrl = configUrl;
        this.feedsApiUrl = feedsApiUrl;
        this.mvpdConfigUrl = mvpdConfigUrl;
        this.adobeUrl = adobeUrl;
        this.yogaApi = yogaApiUrl;
        this.insightsApi = insightsApiUrl;
    }

    public String getAdobeUrl() {
        return adobeUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getFeedApiUrl() {
        return feedsApiUrl;
    }

    public String getInsightsApi() {
        return insightsApi;
    }

    public String getMvpdConfigUrl() {
        return mvpdConfigUrl;
    }

    /**
     * The Yoga URL holds a %s slot in its brand query parameter, so it is a pattern that must be
     * formatted before use.
     */
    public String getYogaApi() {
        return yogaApi;
    }
}
