/*
 * Enumerates the four SSO sign-in states, separating a sign-in with a new account from an ordinary
 * one.
 */
package com.prinoza.mobile.domain.boundaries.sso;

public enum SigninStatus {
    UNKNOWN,
    SIGNED_IN,
    SIGNED_IN_WITH_NEW_ACCOUNT,
    SIGNED_OUT
}
