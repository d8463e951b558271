package com.prinoza.dralavel.data.configapi.security;

/**
 * The key comes from native code in the library loaded below.
 */
public class ConfigSecurityKeyProvider implements SecurityKeyProvider {

    public native String getSecurityKey();

    @Override
    public String provideSecurityKey() {
        return getSecurityKey();
    }

    static {
        // Runs when the class initializes, before getSecurityKey can be called.
        System.loadLibrary("security-key-provider");
    }
}
