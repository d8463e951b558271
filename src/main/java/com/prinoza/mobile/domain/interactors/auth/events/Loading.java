/*
 * Field-free authentication event whose equals and hashCode use the constant toString text, so any
 * two Loading instances are equal and hash alike.
 */
package com.prinoza.mobile.domain.interactors.auth.events;

public class Loading implements Event {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Loading loading = (Loading) o;
        return toString().equals(loading.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "Loading{}";
    }
}
