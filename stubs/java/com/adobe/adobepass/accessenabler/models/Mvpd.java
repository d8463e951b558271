/*
 * Stand-in for the Adobe Pass access enabler SDK (TV-provider sign-in service, not served here).
 * The service is not rebuilt: AccessEnabler asks a sign-in service at the first endpoint the app
 * hands in (on this machine the yoga stand-in's /mvpd pages). Only the members that the app calls.
 */
package com.adobe.adobepass.accessenabler.models;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** A TV provider, passed between screens as JSON text. */
public class Mvpd implements Serializable {
    private String id;
    private String displayName;
    private String logoUrl;

    public Mvpd(String id, String displayName, String logoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.logoUrl = logoUrl;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getLogoUrl() { return logoUrl; }

    public String serialize() {
        try {
            return new JSONObject().put("id", id).put("displayName", displayName).put("logoUrl", logoUrl).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Mvpd deserialze(String text) {
        try {
            JSONObject o = new JSONObject(text);
            return new Mvpd(o.optString("id", null), o.optString("displayName", null), o.optString("logoUrl", null));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
