/*
 * Stand-in for the Adobe Pass access enabler SDK (TV-provider sign-in service, not served here).
 * The service is not rebuilt: AccessEnabler asks a sign-in service at the first endpoint the app
 * hands in (on this machine the yoga stand-in's /mvpd pages). Only the members that the app calls.
 */
package com.adobe.adobepass.accessenabler.api;

import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.models.Mvpd;

import java.util.ArrayList;

/** The callbacks of the access enabler. */
public interface IAccessEnablerDelegate {
    void setRequestorComplete(int status);
    void setAuthenticationStatus(int status, String errorCode);
    void setToken(String token, String resourceId);
    void tokenRequestFailed(String resourceId, String errorCode, String errorDescription);
    void selectedProvider(Mvpd mvpd);
    void displayProviderDialog(ArrayList<Mvpd> mvpds);
    void navigateToUrl(String url);
    void sendTrackingData(int eventType, ArrayList<String> data);
    void setMetadataStatus(MetadataKey key, MetadataStatus result);
    void preauthorizedResources(ArrayList<String> resources);
}
