package com.prinoza.mobile.domain.interactors.auth.events;

/**
 * The TV provider that the user has chosen, or null when none is.
 */
public class SetSelectedProvider implements Event {

    private final String providerId;

    public SetSelectedProvider(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }
}
