/*
 * Empty marker interface implemented by the authentication intent classes in this package.
 */
package com.prinoza.mobile.domain.interactors.auth.intents;

public interface AuthIntent {
}
