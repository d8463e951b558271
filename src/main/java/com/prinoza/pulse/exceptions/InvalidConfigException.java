/*
 * Checked throwable that carries only a message, for rejecting a configuration.
 */
package com.prinoza.pulse.exceptions;

public class InvalidConfigException extends Throwable {
    public InvalidConfigException(String message) {
        super(message);
    }
}
