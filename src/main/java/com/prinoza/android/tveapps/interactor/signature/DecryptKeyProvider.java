package com.prinoza.android.tveapps.interactor.signature;

/**
 * Implementation of {@link SignatureKeyProvider} which retrieves the
 * decrypt keys from native shared object.
 */
public class DecryptKeyProvider implements SignatureKeyProvider {

    static {
        // Runs once when the class loads. If the library is absent, UnsatisfiedLinkError is thrown
        // before any key can be read.
        System.loadLibrary("signature_lib");
    }

    @Override
    public String getKey() {
        return getSecretKey();
    }

    @Override
    public String getVector() {
        return getSecretVector();
    }

    /**
     * Native JNI calls.
     **/
    public native String getSecretKey();

    public native String getSecretVector();

}
