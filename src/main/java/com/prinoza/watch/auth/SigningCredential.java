/*
 * Opens the store with the password, walks its aliases and takes the key, certificate and chain of
 * the first key entry, then stops. Any failure leaves all three null, so callers learn about a bad
 * store only through isValid.
 */
package com.prinoza.watch.auth;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Enumeration;

/**
 * The app's signing key and certificate, read from a PKCS12 credential store. It is valid only
 * when the store opens with the given password and holds a private key entry.
 */
public class SigningCredential implements ICertificateInfo, IKeyInfo {

    private PrivateKey privateKey;
    private Certificate certificate;
    private Certificate[] certificateChain;

    public SigningCredential(InputStream credentialStore, String password) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PKCS12);
            keyStore.load(credentialStore, password.toCharArray());
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                // Certificate-only entries are skipped; with no key entry at all, the fields stay
                // null and the credential is invalid.
                if (keyStore.isKeyEntry(alias)) {
                    // The key is unlocked with the store's own password.
                    privateKey = (PrivateKey) keyStore.getKey(alias, password.toCharArray());
                    certificate = keyStore.getCertificate(alias);
                    certificateChain = keyStore.getCertificateChain(alias);
                    break;
                }
            }
        } catch (Exception e) {
            // Reached on a wrong password, a null password or an unreadable store; clearing undoes
            // any fields set before the failure.
            privateKey = null;
            certificate = null;
            certificateChain = null;
        }
    }

    @Override
    public boolean isValid() {
        return privateKey != null && certificate != null;
    }

    @Override
    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    @Override
    public Certificate getCertificate() {
        return certificate;
    }

    @Override
    public Certificate[] getCertificateChain() {
        return certificateChain;
    }
}
