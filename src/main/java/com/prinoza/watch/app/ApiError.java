/*
 * Exception carrying a result string and an error text; the error text serves as both the message
 * and the toString output, so no class name is prefixed.
 */
package com.prinoza.watch.app;

public class ApiError extends Exception {

    private static final long serialVersionUID = 5803103343838283731L;

    private final String result;
    private final String error;

    public ApiError(final String result, final String error) {
        this(result, error, null);
    }

    private ApiError(final String result, final String error, final Throwable cause) {
        super(error, cause);

        this.result = result;
        this.error = error;
    }

    @Override
    public String getMessage() {
        return error;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
