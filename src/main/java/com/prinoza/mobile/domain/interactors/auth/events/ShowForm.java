/*
 * Field-free authentication event whose equals and hashCode rely on the fixed toString text,
 * making every ShowForm instance equal to every other.
 */
package com.prinoza.mobile.domain.interactors.auth.events;

public class ShowForm implements Event {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShowForm showForm = (ShowForm) o;
        return toString().equals(showForm.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "ShowForm{}";
    }
}
