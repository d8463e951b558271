/*
 * Stand-in for the Adobe Pass access enabler SDK (TV-provider sign-in service, not served here).
 * The service is not rebuilt: the first of the endpoints the app hands in is the address of a
 * sign-in service (on this machine, the yoga stand-in's /mvpd pages). A chosen provider's sign-in
 * page is sent to the app's web view; the service then answers who is signed in and gives media
 * tokens. Without an endpoint nobody can sign in. Only the members that the app calls.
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
    private String endpoint;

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
        this.endpoint = endpoints == null || endpoints.isEmpty() ? null : endpoints.get(0);
        if (delegate != null) {
            delegate.setRequestorComplete(ACCESS_ENABLER_STATUS_SUCCESS);
        }
    }

    public void checkAuthentication() {
        getAuthenticationToken();
    }

    /** Asks the service which provider is signed in; reports it, or "not authenticated". */
    public void getAuthenticationToken() {
        call("session", null, provider -> {
            if (provider == null) {
                notAuthenticated();
            } else if (delegate != null) {
                selectedProvider = provider;
                delegate.selectedProvider(new com.adobe.adobepass.accessenabler.models.Mvpd(provider, null, null));
                delegate.setAuthenticationStatus(ACCESS_ENABLER_STATUS_SUCCESS, null);
            }
        });
    }

    /** Starts a sign-in: the provider list offered is empty, since no provider is reachable. */
    public void getAuthentication() {
        if (delegate != null) {
            delegate.displayProviderDialog(new ArrayList<com.adobe.adobepass.accessenabler.models.Mvpd>());
        }
    }

    /** Sends the provider's sign-in page to the app; the page redirects to ADOBEPASS_REDIRECT_URL when done. */
    public void setSelectedProvider(String mvpdId) {
        selectedProvider = mvpdId;
        if (endpoint == null || mvpdId == null) {
            notAuthenticated();
        } else if (delegate != null) {
            delegate.navigateToUrl(endpoint + "/mvpd/sign-in?provider=" + encode(mvpdId) + "&requestor=" + encode(requestorId));
        }
    }

    public void getSelectedProvider() {
        if (delegate != null) {
            delegate.selectedProvider(selectedProvider == null ? null
                    : new com.adobe.adobepass.accessenabler.models.Mvpd(selectedProvider, null, null));
        }
    }

    public void getAuthorization(String resourceId) {
        call("token", resourceId, token -> {
            if (delegate == null) return;
            if (token == null) {
                delegate.tokenRequestFailed(resourceId, USER_NOT_AUTHENTICATED_ERROR, "No provider is signed in.");
            } else {
                delegate.setToken(token, resourceId);
            }
        });
    }

    public void logout() {
        selectedProvider = null;
        call("sign-out", null, ignored -> notAuthenticated());
    }

    /** One request to the sign-in service, off the caller's thread; the answer's text, or null on any refusal. */
    private void call(String path, String resourceId, java.util.function.Consumer<String> answer) {
        if (endpoint == null) {
            answer.accept(null);
            return;
        }
        new Thread(() -> {
            String text = null;
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(endpoint + "/mvpd/" + path
                        + "?requestor=" + encode(requestorId) + (resourceId == null ? "" : "&resource=" + encode(resourceId))).openConnection();
                if (connection.getResponseCode() == 200) {
                    try (java.io.InputStream in = connection.getInputStream()) {
                        text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                    }
                }
                connection.disconnect();
            } catch (java.io.IOException e) {
                text = null;
            }
            answer.accept(text);
        }).start();
    }

    private static String encode(String value) {
        return java.net.URLEncoder.encode(String.valueOf(value), java.nio.charset.StandardCharsets.UTF_8);
    }

    private void notAuthenticated() {
        if (delegate != null) {
            delegate.setAuthenticationStatus(ACCESS_ENABLER_STATUS_ERROR, USER_NOT_AUTHENTICATED_ERROR);
        }
    }
}
