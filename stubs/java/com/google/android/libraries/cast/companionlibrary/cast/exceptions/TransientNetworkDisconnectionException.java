// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public class TransientNetworkDisconnectionException extends Exception {
  public TransientNetworkDisconnectionException() {
  }

  public TransientNetworkDisconnectionException(String message) {
    super(message);
  }
}
