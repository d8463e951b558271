/*
 * Runs HlsManifestParser against a local HttpServer that serves playlists from an in-memory map,
 * with one path that redirects. A Collector observer records each media playlist handed over for
 * download, keyed by source URL, and also the final offline manifest. The tests check which
 * rendition a target bitrate picks and how relative URIs resolve after a redirect. They also cover
 * the result codes for a missing manifest and an empty rendition, and what a cloned inline video
 * item keeps.
 */
package com.briridor.virtuososdk.manifestparsing

import com.briridor.virtuososdk.ads.googledai.VirtuosoDAI
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsInlineVideoStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsVideoStreamBase
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItem
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class HlsManifestParserTest {

    private lateinit var server: HttpServer
    /**
     * Keyed by request path; any path not in the map gets a 404.
     */
    private val files = mutableMapOf<String, String>()
    /**
     * Port 0 in startServer lets the system pick a free port, and base reads that port back so the
     * URLs match the running server.
     */
    private val base get() = "http://127.0.0.1:${server.address.port}"

    private val master = """
        #EXTM3U
        #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",NAME="English",LANGUAGE="en",URI="audio/en.m3u8"
        #EXT-X-STREAM-INF:BANDWIDTH=800000,CODECS="avc1.4d401e,mp4a.40.2",AUDIO="aud"
        low/index.m3u8
        #EXT-X-STREAM-INF:BANDWIDTH=2000000,CODECS="avc1.640028,mp4a.40.2",AUDIO="aud"
        high/index.m3u8
    """.trimIndent()

    /**
     * Builds a VOD media playlist with one six-second EXTINF per segment; with no segments it
     * holds only the header and ENDLIST.
     */
    private fun media(vararg segments: String) = (listOf("#EXTM3U", "#EXT-X-TARGETDURATION:6", "#EXT-X-PLAYLIST-TYPE:VOD") +
        segments.flatMap { listOf("#EXTINF:6.0,", it) } + "#EXT-X-ENDLIST").joinToString("\n")

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One context at the root handles every request path.
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = files[path]
            when {
                // This path answers 302 with an absolute Location, whatever the map holds.
                path == "/moved.m3u8" -> {
                    exchange.responseHeaders.add("Location", "$base/vod/master.m3u8")
                    // A length of -1 sends the headers with no response body.
                    exchange.sendResponseHeaders(302, -1)
                }
                body == null -> exchange.sendResponseHeaders(404, -1)
                else -> {
                    val bytes = body.toByteArray()
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.write(bytes)
                }
            }
            // Closing the exchange ends the response on every branch.
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private class Collector : HLSParserObserver {
        val populated = mutableMapOf<String, List<String>>()
        var output: List<String> = emptyList()
        // Each call is stored under the item's source URL, so a later call for the same URL
        // replaces the earlier one.
        override fun populateManifestForDownload(streamItem: StreamItem, manifestLines: List<String>) {
            populated[streamItem.sourceUrl] = manifestLines
        }
        override fun selectedSupportStreamsPreview(streamItems: List<StreamItem>) {}
        override fun onDAIDocument(document: VirtuosoDAI) {}
        override fun finalOutputManifest(manifestLines: List<String>) {
            output = manifestLines
        }
    }

    /**
     * A 1 Mbps target sits between the 800000 and 2000000 variants in master; the tests expect the
     * 800000 one.
     */
    private fun parse(path: String, observer: Collector) =
        HlsManifestParser(URL(base + path), "asset-1", HLSTrackSelector(desiredVideoBitrate = 1_000_000), observer)
            .processHLSAssetFromManifest()

    @Test
    fun redirectedMasterIsParsedIntoSelectedRenditionsAndAnOfflineManifest() {
        files["/vod/master.m3u8"] = master
        files["/vod/low/index.m3u8"] = media("seg1.ts", "seg2.ts")
        files["/vod/high/index.m3u8"] = media("h1.ts")
        files["/vod/audio/en.m3u8"] = media("a1.aac")
        val observer = Collector()

        // Starting at the redirect checks that the parser follows it before resolving anything.
        val result = parse("/moved.m3u8", observer)

        assertEquals(ParserResult(0, "Success"), result)
        // relative URIs resolve against the redirect target, and only the chosen variant and its audio are fetched
        assertEquals(setOf("$base/vod/low/index.m3u8", "$base/vod/audio/en.m3u8"), observer.populated.keys)
        // Segment URIs are made absolute against the media playlist's own directory.
        assertTrue(observer.populated.getValue("$base/vod/low/index.m3u8").containsAll(listOf("$base/vod/low/seg1.ts", "$base/vod/low/seg2.ts")))
        // the markers are replaced by the items' lines, which point at the local copies
        val out = observer.output
        assertEquals("#EXTM3U", out.first())
        // No marker lines are left, and nothing points into the high variant that was not chosen.
        assertTrue(out.none { it.startsWith("//MANIFEST_STREAM_ITEM=") || it.contains("high/") })
        assertEquals(1, out.count { it.startsWith("#EXT-X-STREAM-INF:BANDWIDTH=800000") })
        assertTrue(out.any { it.startsWith("#EXT-X-MEDIA:TYPE=AUDIO") && it.contains("/manifest.m3u8?vuid=") })
    }

    @Test
    fun failuresGiveTheirResultCodes() {
        // no manifest at the URL: an IO failure
        assertEquals(2, parse("/missing.m3u8", Collector()).resultCode)

        // the chosen rendition has no segments: no content
        files["/vod/master.m3u8"] = master
        // With no segment arguments, the chosen rendition's playlist has no EXTINF entries.
        files["/vod/low/index.m3u8"] = media()
        files["/vod/audio/en.m3u8"] = media("a1.aac")
        assertEquals(ParserResult(4, "no content"), parse("/vod/master.m3u8", Collector()))
    }

    @Test
    fun aClonedInlineVideoItemKeepsItsParentsUuidAndTopBitrate() {
        // cloneItem's result is cast to HlsVideoStreamBase so that uuid and bitRate can be read.
        val clone = HlsInlineVideoStreamItem("http://cdn.test/vod/master.m3u8", "asset-uuid", false, 5).cloneItem() as HlsVideoStreamBase

        assertEquals("asset-uuid", clone.uuid)
        assertEquals(Int.MAX_VALUE, clone.bitRate)
    }
}
