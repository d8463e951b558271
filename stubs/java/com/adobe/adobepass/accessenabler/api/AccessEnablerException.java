/*
 * Stand-in for the Adobe Pass access enabler SDK (TV-provider sign-in service, not served here).
 * The service is not rebuilt: no provider can be signed in to, so authentication reports "not
 * authenticated" and authorization fails. Only the members that the app calls.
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
