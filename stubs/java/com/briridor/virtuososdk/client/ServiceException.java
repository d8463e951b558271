// Stand-in for the download SDK's service failure (outside code, not served).
package com.briridor.virtuososdk.client;

public class ServiceException extends Exception {
    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
