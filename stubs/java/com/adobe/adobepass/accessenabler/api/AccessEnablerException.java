/*
 * Stand-in for the Adobe Pass access enabler SDK (TV-provider sign-in service, not served here).
 * The service is not rebuilt: AccessEnabler asks a sign-in service at the first endpoint the app
 * hands in (on this machine the yoga stand-in's /mvpd pages). Only the members that the app calls.
 */
package com.adobe.adobepass.accessenabler.api;

public class AccessEnablerException extends Exception {
    public AccessEnablerException(String message) {
        super(message);
    }

    public AccessEnablerException(String message, Throwable cause) {
        super(message, cause);
    }
}
