/*
 * Immutable authentication event holding one hbaStatus string. Unlike the toString-based events in
 * this package, equality and hash use Objects.equals and Objects.hash on that field. A null status
 * is therefore handled, and two null statuses compare equal.
 */
package com.prinoza.mobile.domain.interactors.auth.events;

import java.util.Objects;

public class SetHbaStatus implements Event {

    private final String hbaStatus;

    public SetHbaStatus(String hbaStatus) {
        this.hbaStatus = hbaStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SetHbaStatus that = (SetHbaStatus) o;
        return Objects.equals(hbaStatus, that.hbaStatus);
    }

    public String getHbaStatus() {
        return hbaStatus;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hbaStatus);
    }
}
