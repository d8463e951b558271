package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.a;
import com.google.gson.x.c;

import java.util.Map;

/**
 * There are no setters, so these fields are only filled by reflective deserialization and
 * otherwise stay null.
 */
public class BackupCDN {

    @c("host")
    @a
    private String host;
    @c("provider")
    @a
    private String provider;
    @c("custom")
    @a
    private Map<String, String> custom;

    public Map<String, String> getCustom() {
        return custom;
    }

    public String getHost() {
        return host;
    }

    public String getProvider() {
        return provider;
    }

}
