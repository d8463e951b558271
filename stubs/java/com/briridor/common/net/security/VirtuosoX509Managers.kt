// Stand-in for the download SDK's TLS key and trust managers (outside code, not served).
package com.briridor.common.net.security

import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509KeyManager
import javax.net.ssl.X509TrustManager

/** The platform key manager, unchanged. */
class VirtuosoX509KeyManager(private val delegate: X509KeyManager) : X509KeyManager by delegate

/** Trusts a server that the platform trusts or, failing that, one the client's own trust store trusts. */
class VirtuosoX509TrustManager(private val platform: X509TrustManager, private val client: X509TrustManager?) : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = platform.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        try {
            platform.checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            client?.checkServerTrusted(chain, authType) ?: throw e
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers + (client?.acceptedIssuers ?: emptyArray())
}
