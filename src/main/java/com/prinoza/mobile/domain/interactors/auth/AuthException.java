/*
 * Checked exception carrying an authentication or authorization failure message.
 */
package com.prinoza.mobile.domain.interactors.auth;

public class AuthException extends Exception {
  public AuthException(String message) {
    super(message);
  }
}
