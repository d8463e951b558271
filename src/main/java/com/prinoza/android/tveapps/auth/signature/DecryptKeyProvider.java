/*
 * Returns a key and a vector string, each from a native method in signature_lib, which loads when
 * the class initializes.
 */
package com.prinoza.android.tveapps.auth.signature;

public class DecryptKeyProvider implements c {

    static {
        System.loadLibrary("signature_lib");
    }

    @Override
    public String secretVector() {
        return getSecretVector();
    }

    @Override
    public String secretKey() {
        return getSecretKey();
    }

    public native String getSecretKey();

    public native String getSecretVector();
}
