package com.prinoza.mobile.domain.interactors.auth.events;

/**
 * The auth service granted playback: it carries the short media token.
 */
public class SetToken implements Event {

    private final String token;

    public SetToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
