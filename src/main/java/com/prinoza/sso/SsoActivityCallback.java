/*
 * Five argument-less hooks through which an SSO screen reports its outcomes.
 */
package com.prinoza.sso;

public interface SsoActivityCallback {
    void onLogin();

    void onCreateProfile();

    void onScreenClose();

    void onMaybeLater();

    void onRegistered();
}
