/*
 * Builds the TLS trust managers from the platform's default trust store. It wraps each
 * X509TrustManager in a VirtuosoX509TrustManager and passes it a second X509TrustManager built
 * from an optional caller-supplied keystore. When no keystore is given, or that keystore yields no
 * X509 manager, the wrappers get null. Non-X509 managers pass through unchanged.
 */
package com.briridor.common.net.security

import java.security.KeyStore
import java.security.NoSuchAlgorithmException

import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trust manager factory that wraps each default X509TrustManager in a VirtuosoX509TrustManager,
 * paired with the trust manager built from the client keystore when one is given
 */
class VirtuosoTrustManagerFactory {
    val trustManagers : Array<TrustManager>
    constructor(clientTrusted: KeyStore?) {
        val tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The cast selects the init(KeyStore) overload over init(ManagerFactoryParameters), and a
        // null keystore makes the factory use the platform's default trust source.
        tmFactory.init(null as KeyStore?)
        val trustManagers = tmFactory.trustManagers
        trustManagers.size.let { size ->
            if (size == 0)
                throw NoSuchAlgorithmException("no trust manager found")
            // Only the first X509TrustManager from the client factory is kept, and that single
            // instance is shared by every wrapper built below.
            val clientTm: X509TrustManager? = clientTrusted?.let {
                val clientTmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                clientTmFactory.init(clientTrusted)
                var tm: X509TrustManager? = null
                for (t in clientTmFactory.trustManagers) {
                    if (t is X509TrustManager) {
                        tm = t
                        break
                    }
                }
                tm
            }
            // The output keeps the size and order of the default factory's array.
            this.trustManagers = Array(size) { idx ->
                when (val tm = trustManagers[idx]) {
                    is X509TrustManager -> VirtuosoX509TrustManager(tm, clientTm)
                    else -> tm
                }
            }
        }
    }
}
