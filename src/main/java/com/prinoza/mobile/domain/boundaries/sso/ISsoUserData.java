package com.prinoza.mobile.domain.boundaries.sso;

/**
 * Gives access to current SSO session data
 */
public interface ISsoUserData {
    boolean isSignedIn();

    String getProvider();

    String getUid();

    String getUserName();

    String getSignature();

    /**
     * Timestamp belonging to getSignature, returned as a long.
     */
    long getSignatureTimestamp();

    SSOResponseMode getMode();

    String getEmail();
}
