/*
 * Contract for getting the base URL of each remote service the app calls, with one getter per
 * service.
 */
package com.prinoza.android.tveapps.data.config;

public interface IBaseURLProvider {
    String getConfigApiBaseURL();

    String getMvpdBaseURL();

    String getFeedsApiBaseURL();

    String getYogaApiBaseURL();

    String getInsightsUrl();

    String getAdobeUrl();

}
