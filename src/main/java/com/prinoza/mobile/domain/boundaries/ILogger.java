package com.prinoza.mobile.domain.boundaries;

/**
 * Only the Throwable overload of e takes no includeDeviceInfo flag.
 */
public interface ILogger {

    /**
     * Logs debug information.
     */
    void d(String msg, boolean includeDeviceInfo);

    /**
     * Logs an error message.
     */
    void e(String msg, boolean includeDeviceInfo);

    /**
     * Logs an exception.
     */
    void e(Throwable ex);

    /**
     * Logs normal information.
     */
    void i(String msg, boolean includeDeviceInfo);
}
