package com.prinoza.dralavel.data.configapi.security;

/**
 * The key comes from native code in the library loaded below. Where that library is absent, the
 * key is read from the setting KEY_SETTING (a system property) or the environment variable
 * KEY_ENVIRONMENT.
 */
public class ConfigSecurityKeyProvider implements SecurityKeyProvider {

    public static final String KEY_SETTING = "config.security.key";
    public static final String KEY_ENVIRONMENT = "CONFIG_SECURITY_KEY";
    private static boolean nativeLoaded;

    public native String getSecurityKey();

    @Override
    public String provideSecurityKey() {
        return nativeLoaded ? getSecurityKey() : System.getProperty(KEY_SETTING, System.getenv(KEY_ENVIRONMENT));
    }

    static {
        // Runs when the class initializes, before getSecurityKey can be called.
        try {
            System.loadLibrary("security-key-provider");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError libraryAbsent) {
            nativeLoaded = false;
        }
    }
}
