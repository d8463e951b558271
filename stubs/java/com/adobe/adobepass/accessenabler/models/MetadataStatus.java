/*
 * Stand-in for the Adobe Pass access enabler SDK (TV-provider sign-in service, not served here).
 * The service is not rebuilt: AccessEnabler asks a sign-in service at the first endpoint the app
 * hands in (on this machine the yoga stand-in's /mvpd pages). Only the members that the app calls.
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
