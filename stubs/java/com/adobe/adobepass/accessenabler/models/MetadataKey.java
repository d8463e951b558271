/*
 * Stand-in for the Adobe Pass access enabler SDK (TV-provider sign-in service, not served here).
 * The service is not rebuilt: AccessEnabler asks a sign-in service at the first endpoint the app
 * hands in (on this machine the yoga stand-in's /mvpd pages). Only the members that the app calls.
 */
package com.adobe.adobepass.accessenabler.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MetadataKey implements Serializable {
    private final int key;
    private final Map<String, Object> arguments = new HashMap<>();

    public MetadataKey(int key) {
        this.key = key;
    }

    public int getKey() { return key; }

    public Object getArgument(String name) { return arguments.get(name); }
}
