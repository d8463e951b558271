/*
 * Marker interface with no methods, implemented by the authentication event classes here.
 */
package com.prinoza.mobile.domain.interactors.auth.events;

public interface Event {
}
