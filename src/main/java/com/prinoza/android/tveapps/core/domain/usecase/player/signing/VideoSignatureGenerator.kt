package com.prinoza.android.tveapps.core.domain.usecase.player.signing

import android.util.Base64
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a video link of the link service: the signature is, in hex, one flag byte (0x10 when the
 * query is signed too), the 4-byte expiry (Unix seconds, [LIFE_SPAN_SECONDS] ahead), the
 * HMAC-SHA1 of those five bytes followed by the link's resource path (and query), and the key id.
 * The config's key id and signing key are AES-encrypted (base64) with the [SignatureKeyProvider]
 * key and vector.
 */
class VideoSignatureGenerator(
    private val signingConfigProvider: SigningConfigProvider,
    private val signatureKeyProvider: SignatureKeyProvider,
) {

    fun generate(url: String, maintainQueryParams: Boolean): String {
        val signing = checkNotNull(signingConfigProvider.getSigningConfig()) { "No signing config" }
        val key = checkNotNull(signatureKeyProvider.key) { "No signing key" }
        val vector = checkNotNull(signatureKeyProvider.vector) { "No signing vector" }
        val expiration = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + LIFE_SPAN_SECONDS

        val prefix = URL_PREFIXES.firstOrNull { url.startsWith(it) }
        val path = prefix?.let { url.removePrefix(it) } ?: url
        val resource = path.substringBefore('?')
        val query = if (maintainQueryParams && path.contains('?')) "?" + path.substringAfter('?') else ""

        val flags = if (maintainQueryParams) QUERY_SIGNED_FLAG else 0
        val header = byteArrayOf(flags.toByte()) + toBytes(expiration, 4)
        val mac = Mac.getInstance(HMAC).apply {
            init(SecretKeySpec(decrypt(signing.value, key, vector).toByteArray(Charsets.ISO_8859_1), HMAC))
        }
        val checksum = mac.doFinal(header + (resource + query).toByteArray())
        val keyId = decrypt(signing.key, key, vector).toByteArray()
        return (header + checksum + keyId).joinToString("") { "%02x".format(it) }
    }

    private fun toBytes(value: Long, count: Int): ByteArray =
        ByteArray(count) { index -> (value shr (8 * (count - 1 - index))).toByte() }

    private fun decrypt(encrypted: String, key: String, vector: String): String {
        val cipher = Cipher.getInstance(CIPHER)
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key.toByteArray(), "AES"),
            IvParameterSpec(vector.toByteArray())
        )
        return String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), Charsets.ISO_8859_1)
    }

    private companion object {
        val URL_PREFIXES = listOf("http://link.theplatform.com/s/", "https://link.theplatform.com/s/")
        const val LIFE_SPAN_SECONDS = 60000L
        const val QUERY_SIGNED_FLAG = 0x10
        const val HMAC = "HmacSHA1"
        const val CIPHER = "AES/CBC/PKCS5Padding"
    }
}
