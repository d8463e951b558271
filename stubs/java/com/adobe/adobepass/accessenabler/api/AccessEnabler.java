/*
 * Stand-in for the Adobe Pass access enabler SDK (TV-provider sign-in service, not served here).
 * The service is not rebuilt: no provider can be signed in to, so authentication reports "not
 * authenticated" and authorization fails. Only the members that the app calls.
 */
package com.adobe.adobepass.accessenabler.api;

import android.content.Context;

import java.util.ArrayList;

public class AccessEnabler {
    public static final int ACCESS_ENABLER_STATUS_ERROR = 0;
    public static final int ACCESS_ENABLER_STATUS_SUCCESS = 1;
    public static final String USER_NOT_AUTHENTICATED_ERROR = "User Not Authenticated Error";
    public static final String ADOBEPASS_REDIRECT_URL = "adobepass://android.app";

    private IAccessEnablerDelegate delegate;
    private String requestorId;
    private String selectedProvider;

    public static final class Factory {
        private Factory() { }

        public static AccessEnabler getInstance(Context context) throws AccessEnablerException {
            if (context == null) {
                throw new AccessEnablerException("no context");
            }
            return new AccessEnabler();
        }
    }

    public void setDelegate(IAccessEnablerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRequestor(String requestorId, String signedRequestorId, ArrayList<String> endpoints) {
        this.requestorId = requestorId;
        if (delegate != null) {
            delegate.setRequestorComplete(ACCESS_ENABLER_STATUS_SUCCESS);
        }
    }

    public void checkAuthentication() {
        notAuthenticated();
    }

    public void getAuthenticationToken() {
        notAuthenticated();
    }

    /** Starts a sign-in: the provider list offered is empty, since no provider is reachable. */
    public void getAuthentication() {
        if (delegate != null) {
            delegate.displayProviderDialog(new ArrayList<com.adobe.adobepass.accessenabler.models.Mvpd>());
        }
    }

    public void setSelectedProvider(String mvpdId) {
        selectedProvider = mvpdId;
        notAuthenticated();
    }

    public void getSelectedProvider() {
        if (delegate != null) {
            delegate.selectedProvider(null);
        }
    }

    public void getAuthorization(String resourceId) {
        if (delegate != null) {
            delegate.tokenRequestFailed(resourceId, USER_NOT_AUTHENTICATED_ERROR, "No provider is signed in.");
        }
    }

    public void logout() {
        selectedProvider = null;
        notAuthenticated();
    }

    private void notAuthenticated() {
        if (delegate != null) {
            delegate.setAuthenticationStatus(ACCESS_ENABLER_STATUS_ERROR, USER_NOT_AUTHENTICATED_ERROR);
        }
    }
}
