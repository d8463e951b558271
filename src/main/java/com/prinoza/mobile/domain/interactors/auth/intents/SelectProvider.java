/*
 * Authentication intent holding one mvpdId string, set in the constructor and read through
 * getMvpdId.
 */
package com.prinoza.mobile.domain.interactors.auth.intents;

public class SelectProvider implements AuthIntent {

    private final String mvpdId;

    public SelectProvider(String mvpdId) {
        this.mvpdId = mvpdId;
    }

    public String getMvpdId() {
        return mvpdId;
    }
}
