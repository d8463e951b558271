/*
 * Declares signing of a message string and decryption of a ciphertext string, each reporting
 * failure with AuthException.
 */
package com.prinoza.mobile.domain.boundaries.auth;

import com.prinoza.mobile.domain.interactors.auth.AuthException;

public interface ISignatureGenerator {

    String generateSignature(String message) throws AuthException;

    String decryptCiphertext(String ciphertext) throws AuthException;

}
