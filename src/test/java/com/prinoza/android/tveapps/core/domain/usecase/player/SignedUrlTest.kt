/*
 * Checks the byte layout of VideoSignatureGenerator's hex output: a flag byte, a four-byte expiry,
 * an HMAC-SHA1 over those bytes plus the path, and the key id. It also checks that signing fails
 * without the key system properties, and that PlaylistUrlExtractor gives null for a link the
 * server refuses with 403. generator builds a config with the key id and secret encrypted under
 * KEY and VECTOR.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SignatureKeyProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SigningConfigProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.VideoSignatureGenerator
import com.prinoza.android.tveapps.core.remote.player.urlextractor.PlaylistUrlExtractor
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing a video link, and a signed link that the link service refuses. */
@RunWith(RobolectricTestRunner::class)
class SignedUrlTest {

    /**
     * Clearing the properties after every test keeps the properties-free test from seeing the
     * values set by another test, whatever the run order.
     */
    @After
    fun tearDown() {
        System.clearProperty("mpx.signing.key")
        System.clearProperty("mpx.signing.vector")
    }

    @Test
    fun signatureCoversFlagsExpiryPathAndQueryAndEndsWithKeyId() {
        System.setProperty("mpx.signing.key", KEY)
        System.setProperty("mpx.signing.vector", VECTOR)
        val generator = generator()
        // This is in seconds, to match the expiry stored in the signature.
        val now = System.currentTimeMillis() / 1000

        // generate returns hex text, which hex turns back into bytes.
        val signature = hex(generator.generate("https://link.theplatform.com/s/abc/media/123?manifest=m3u&format=redirect", true))

        // The first byte is 0x10 when the query flag is true and 0 when it is false.
        assertEquals(0x10, signature[0].toInt())
        // Bytes 1 to 4 are read big-endian. Masking with 0xff stops negative bytes from
        // sign-extending. For example, 00 00 01 2C gives 300.
        val expiry = (1..4).fold(0L) { acc, i -> (acc shl 8) or (signature[i].toLong() and 0xff) }
        // The expiry must be about 60 s ahead, with 10 s of slack for the clock moving during the
        // test.
        assertTrue(expiry - now in 59_990..60_010)
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(SECRET.toByteArray(), "HmacSHA1")) }
        // The checksum covers the first five bytes followed by the link after "/s/", query
        // included.
        val expected = mac.doFinal(signature.copyOfRange(0, 5) + "abc/media/123?manifest=m3u&format=redirect".toByteArray())
        // Bytes 5 to 24 hold the 20-byte HMAC-SHA1 value.
        assertArrayEquals(expected, signature.copyOfRange(5, 25))
        // Everything after byte 24 is the key id as text.
        assertEquals(KEY_ID, String(signature.copyOfRange(25, signature.size)))

        // Without the query flag the query is left out of the checksum.
        val pathOnly = hex(generator.generate("https://link.theplatform.com/s/abc/media/123?manifest=m3u", false))
        assertEquals(0, pathOnly[0].toInt())
        // With the flag off, only the path "abc/media/123" follows the five header bytes.
        assertArrayEquals(mac.doFinal(pathOnly.copyOfRange(0, 5) + "abc/media/123".toByteArray()), pathOnly.copyOfRange(5, 25))
    }

    @Test
    fun noLinkIsSignedWithoutTheSigningKeySettings() {
        // No signing properties are set here, so generate must throw.
        assertTrue(runCatching { generator().generate("https://link.theplatform.com/s/abc", true) }.isFailure)
    }

    @Test
    fun aLinkTheServiceRefusesResolvesToNoPlaylist() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(403))
        server.start()

        // The refused link must give null rather than a URL or an exception.
        assertNull(PlaylistUrlExtractor(OkHttpClient()).extractFrom(server.url("/s/abc?sig=bad").toString()))
        server.shutdown()
    }

    private fun generator(): VideoSignatureGenerator {
        val config = TestConfig.config("BASE" to "http://127.0.0.1:9", "SIGNING_KEY" to encrypt(KEY_ID), "SIGNING_VALUE" to encrypt(SECRET))
        return VideoSignatureGenerator(SigningConfigProvider(TestConfig.repository(config)), SignatureKeyProvider())
    }

    private fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"), IvParameterSpec(VECTOR.toByteArray()))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    /**
     * This reads each pair of hex digits as one byte. For example, "10ff" gives 0x10 and -1,
     * because 255 wraps when converted to a byte.
     */
    private fun hex(text: String): ByteArray = text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    private companion object {
        const val KEY = "0123456789abcdef"
        const val VECTOR = "fedcba9876543210"
        const val KEY_ID = "key-7"
        const val SECRET = "hmac-secret"
    }
}
