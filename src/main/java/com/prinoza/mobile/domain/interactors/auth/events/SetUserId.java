/*
 * Immutable authentication event carrying a user id string; equals and hashCode use only that
 * field through Objects, so two events with the same id, or both null, are equal.
 */
package com.prinoza.mobile.domain.interactors.auth.events;

import java.util.Objects;

public class SetUserId implements Event {

    private final String userId;

    public SetUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SetUserId setUserId = (SetUserId) o;
        return Objects.equals(userId, setUserId.userId);
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId);
    }
}
