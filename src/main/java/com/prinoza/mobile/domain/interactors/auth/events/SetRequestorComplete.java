/*
 * Field-free authentication event; because toString returns fixed text and equals and hashCode are
 * built on it, all instances compare equal and share one hash code.
 */
package com.prinoza.mobile.domain.interactors.auth.events;

public class SetRequestorComplete implements Event {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SetRequestorComplete that = (SetRequestorComplete) o;
        return toString().equals(that.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "SetRequestorComplete{}";
    }
}
