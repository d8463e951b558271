/*
 * Immutable authentication event carrying a logged-in flag and an error code string. Equality and
 * hashing both go through toString. Two instances therefore match exactly when their flags match
 * and their error codes print the same text. Because equals and hashCode read the same string, the
 * two stay consistent.
 */
package com.prinoza.mobile.domain.interactors.auth.events;

public class SetAuthenticationStatus implements Event {

    private final boolean loggedIn;
    private final String errorCode;

    public SetAuthenticationStatus(boolean loggedIn, String errorCode) {
        this.loggedIn = loggedIn;
        this.errorCode = errorCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SetAuthenticationStatus that = (SetAuthenticationStatus) o;
        return toString().equals(that.toString());
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public String toString() {
        return "SetAuthenticationStatus{" +
                "loggedIn=" + loggedIn +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }
}
