/*
 * Mutable holder of an app id, a namespace and an enabled flag that stays false until
 * setEnabled(true) is called.
 */
package com.prinoza.mobile.domain.entities.config;

public class ChromecastConfigEntity {
    private String appId;
    private String namespace;
    private boolean isEnabled;

    public String getAppId() {
        return appId;
    }

    public String getNamespace() {
        return namespace;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
}
