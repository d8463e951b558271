/*
 * Stand-in for the Adobe Pass access enabler SDK (TV-provider sign-in service, not served here).
 * The service is not rebuilt: no provider can be signed in to, so authentication reports "not
 * authenticated" and authorization fails. Only the members that the app calls.
 */
package com.adobe.adobepass.accessenabler.models;

import java.io.Serializable;

public class MetadataStatus implements Serializable {
    private final Object simpleResult;
    private final Object userMetadataResult;
    private final boolean encrypted;

    public MetadataStatus(Object simpleResult, Object userMetadataResult, boolean encrypted) {
        this.simpleResult = simpleResult;
        this.userMetadataResult = userMetadataResult;
        this.encrypted = encrypted;
    }

    public Object getSimpleResult() { return simpleResult; }
    public Object getUserMetadataResult() { return userMetadataResult; }
    public boolean isEncrypted() { return encrypted; }
}
