/*
 * Package-private contract for a certificate source with a validity check, its certificate and
 * chain, plus the PKCS12 keystore type name.
 */
package com.prinoza.watch.auth;

import java.security.cert.Certificate;

interface ICertificateInfo  {
    public static final String KEYSTORE_PKCS12 = "PKCS12";

    boolean isValid();
    Certificate getCertificate();
    Certificate[] getCertificateChain();
}
