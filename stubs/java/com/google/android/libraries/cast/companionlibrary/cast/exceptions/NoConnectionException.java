// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public class NoConnectionException extends Exception {
  public NoConnectionException() {
  }

  public NoConnectionException(String message) {
    super(message);
  }
}
