/*
 * Checks MPDManifestParser against DASH manifests served over HTTP from this machine, so relative
 * BaseURLs resolve against a real http URL. Before each test a server starts on a free loopback
 * port, and it stops after the test. Each test registers its manifest with serve, parses it with
 * parseManifest and a mime-type settings object that overrides nothing, and then compares the
 * representations and the segment URLs they expand to. The expected URLs are built from base, so
 * they follow whatever port the server was given.
 */
package com.briridor.virtuososdk.manifestparsing

import com.briridor.virtuososdk.internal.interfaces.IInternalMimeTypeSettings
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MPDManifestParserTest {

    private lateinit var server: HttpServer
    /**
     * Reads the port on each use, so it is valid only once startServer has created the server.
     */
    private val base get() = "http://127.0.0.1:${server.address.port}"

    /**
     * The ${'$'} form keeps Kotlin from interpolating, so the manifest holds literal
     * $RepresentationID$ and $Number$ placeholders; duration 4000 at timescale 1000 makes 4 s
     * segments.
     */
    private val mpd = """
        <?xml version="1.0" encoding="UTF-8"?>
        <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT10S" minBufferTime="PT2S">
          <BaseURL>media/</BaseURL>
          <Period id="p0">
            <AdaptationSet mimeType="video/mp4" codecs="avc1.4d401e">
              <SegmentTemplate timescale="1000" duration="4000" startNumber="1"
                  initialization="${'$'}RepresentationID${'$'}/init.mp4" media="${'$'}RepresentationID${'$'}/seg-${'$'}Number${'$'}.m4s"/>
              <Representation id="v1" bandwidth="500000" width="640" height="360"/>
            </AdaptationSet>
            <AdaptationSet mimeType="audio/mp4" lang="en">
              <Representation id="a1" bandwidth="64000" codecs="mp4a.40.2">
                <BaseURL>audio/en.mp4</BaseURL>
                <SegmentBase indexRange="100-899"/>
              </Representation>
            </AdaptationSet>
          </Period>
        </MPD>
    """.trimIndent()

    @Before
    fun startServer() {
        // Port 0 lets the system pick any free port; backlog 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Contexts may also be added after start, as the second test does.
        serve("/vod/manifest.mpd", mpd)
        server.start()
    }

    /**
     * Every request to path gets status 200 and the whole body, with the length given in bytes
     * rather than characters.
     */
    private fun serve(path: String, body: String) = server.createContext(path) { exchange ->
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        // Closing ends the exchange, so the client sees a complete response.
        exchange.close()
    }

    /**
     * A delay of 0 stops the server without waiting for open exchanges.
     */
    @After
    fun stopServer() = server.stop(0)

    @Test
    fun parsesRepresentationsAndTheirSegmentUrls() {
        val result = MPDManifestParser.parseManifest(URL("$base/vod/manifest.mpd"), object : IInternalMimeTypeSettings {})

        // An error code of 0 is what a successful parse is expected to report.
        assertEquals(0, result.errorCode)
        val mpd = result.manifest
        // PT10S in the manifest is 10 s, which is 10_000 ms.
        assertEquals(10_000L, mpd.manifest.durationMs)
        // Destructuring needs at least two representations and takes them in manifest order, so
        // video comes before audio.
        val (video, audio) = mpd.representations
        assertEquals("video/mp4", video.mimeType)
        assertEquals("avc1.4d401e", video.codec)
        // The template's placeholders are filled with the representation's id and bandwidth before
        // any URL is produced; 10 s of 4 s segments gives ceil(10 / 4) = 3 numbers.
        val segment = video.vsegment.withRepresentationId(video.identifier).withBandwidth(video.bandwidth)
        // 10 s of 4 s segments: three of them, numbered from startNumber, under the MPD's BaseURL.
        assertEquals(
            listOf(1, 2, 3).map { "$base/vod/media/v1/seg-$it.m4s" },
            segment.segmentUrls(10_000_000L),
        )
        // The URL resolves as /vod/ (the manifest's directory), then media/ (the MPD BaseURL),
        // then v1/init.mp4.
        assertEquals("$base/vod/media/v1/init.mp4", segment.initializationUrl())
        // The audio set's lang is inherited; its own BaseURL is the one file, with the index range 100-899.
        assertEquals("en", audio.language)
        // A SegmentBase representation expands to its single file: /vod/ + media/ + audio/en.mp4.
        assertEquals(listOf("$base/vod/media/audio/en.mp4"), audio.vsegment.segmentUrls())
    }

    @Test
    fun representationsSharingASegmentElementKeepTheirOwnBaseUrls() {
        serve("/vod/shared.mpd", """
            <?xml version="1.0" encoding="UTF-8"?>
            <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT4S" minBufferTime="PT2S">
              <Period id="p0">
                <AdaptationSet mimeType="video/mp4">
                  <SegmentTemplate timescale="1000" duration="4000" startNumber="1" media="seg-${'$'}Number${'$'}.m4s"/>
                  <Representation id="v1" bandwidth="500000"><BaseURL>v1/</BaseURL></Representation>
                  <Representation id="v2" bandwidth="900000"><BaseURL>v2/</BaseURL></Representation>
                </AdaptationSet>
                <AdaptationSet mimeType="audio/mp4">
                  <SegmentList timescale="1000" duration="4000"><SegmentURL media="a-1.m4s"/></SegmentList>
                  <Representation id="en" bandwidth="64000"><BaseURL>en/</BaseURL></Representation>
                  <Representation id="fr" bandwidth="64000"><BaseURL>fr/</BaseURL></Representation>
                </AdaptationSet>
              </Period>
            </MPD>
        """.trimIndent())

        // Both video representations share one SegmentTemplate and both audio ones share one
        // SegmentList. A single 4 s segment covers the 4 s presentation. With no MPD BaseURL, each
        // URL is /vod/ plus the representation's own BaseURL plus the media name.
        val result = MPDManifestParser.parseManifest(URL("$base/vod/shared.mpd"), object : IInternalMimeTypeSettings {})

        // Each Representation's segments are under its own BaseURL, not under the last one read.
        assertEquals(
            listOf("v1/seg-1.m4s", "v2/seg-1.m4s", "en/a-1.m4s", "fr/a-1.m4s").map { "$base/vod/$it" },
            result.manifest.representations.flatMap { it.vsegment.segmentUrls(4_000_000L) },
        )
    }
}
