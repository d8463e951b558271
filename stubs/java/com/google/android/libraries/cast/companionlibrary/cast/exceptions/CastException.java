// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public class CastException extends Exception {
  public CastException() {
  }

  public CastException(String message) {
    super(message);
  }
}
