/*
 * Both methods first require a valid credential, then run a JCA operation with its private key and
 * wrap every failure, including a null input, in AccessEnablerException. Signing takes the UTF-8
 * bytes of the text and returns the signature as single-line Base64; decrypting goes the other
 * way, Base64-decoding the text, RSA-decrypting it with PKCS#1 padding and reading the plaintext
 * as UTF-8.
 */
package com.prinoza.watch.auth;

import android.util.Base64;

import com.adobe.adobepass.accessenabler.api.AccessEnablerException;

import java.nio.charset.StandardCharsets;
import java.security.Signature;

import javax.crypto.Cipher;

/**
 * Signs the requestor id with the app's credential (SHA-256 with RSA, Base64), and decrypts the
 * user metadata values that the access enabler hands over encrypted for the app's key.
 */
public class SignatureGenerator {

    private final SigningCredential credential;

    public SignatureGenerator(SigningCredential credential) {
        this.credential = credential;
    }

    public String generateSignature(String data) throws AccessEnablerException {
        if (credential == null || !credential.isValid()) {
            throw new AccessEnablerException("Invalid signing credential.");
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(credential.getPrivateKey());
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line with no trailing newline.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new AccessEnablerException("Failed to sign the data.", e);
        }
    }

    public String decryptCiphertext(String ciphertext) throws AccessEnablerException {
        if (credential == null || !credential.isValid()) {
            throw new AccessEnablerException("Invalid signing credential.");
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, credential.getPrivateKey());
            return new String(cipher.doFinal(Base64.decode(ciphertext, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AccessEnablerException("Failed to decrypt the data.", e);
        }
    }
}
