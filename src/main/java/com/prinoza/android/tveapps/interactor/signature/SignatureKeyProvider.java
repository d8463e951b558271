package com.prinoza.android.tveapps.interactor.signature;

/**
 * Gives the key and vector that the config's signing secrets are encrypted with.
 */
public interface SignatureKeyProvider {

    String getKey();

    String getVector();
}
