/*
 * Turns an HLS manifest URL into a set of manifests ready for download and reports everything it
 * finds to an observer. processHLSAssetFromManifest blocks on the IO dispatcher and runs these
 * steps in order: openManifestConnection resolves the starting URL, the top-level block parses the
 * main manifest, track selection filters subManifests, and processSubManifest fetches and parses
 * each selected cached stream. At the end, placeholder lines in the top-level output are swapped
 * for each stream item's own lines. The steps share subManifests, daiDocument, currentManifestURL
 * and mainManifestItem.basePath, and nothing resets them between runs. Results come back as
 * ParserResult codes: 0 success, 2 IO failure, 4 no content, 6 no result set, or the code carried
 * by an HLSParseException.
 */
package com.briridor.virtuososdk.manifestparsing

import android.text.TextUtils
import com.briridor.common.internal.hlsparser.ParserUtils
import com.briridor.common.utility.CommonUtil
import com.briridor.common.utility.Logger
import com.briridor.virtuososdk.ads.googledai.DAIProcessor
import com.briridor.virtuososdk.ads.googledai.VirtuosoDAI
import com.briridor.virtuososdk.internal.impl.hlsparser.PlaylistParser
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsInlineVideoStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsVideoStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType
import com.briridor.virtuososdk.internal.impl.manifeststream.MasterManifestStreamItem
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItem
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Scanner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.BufferedSource
import okio.buffer
import okio.source

/**
 * Performs the HLS manifest parsing operation. Consumers use this object to generate
 *
 *  * OFL HLS Manifests from a vanilla input master manifest
 *  * DAI based HLS Manifests
 *
 * @property [originalManifestURL] URL of the input manifest
 * @property [trackSelector] object that is used to select variants to OFL for download
 * @property [observer] observer that is used to pass back data collected from the parsing operation
 * @property [assetUuid] unique id for this asset being parsed
 * @property [ioDispatcher] optional dispatcher for IO operations
 */
internal open class HlsManifestParser(
        val originalManifestURL: URL,
        val assetUuid: String,
        val trackSelector: HLSTrackSelector,
        val observer: HLSParserObserver,
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Stream item for the main manifest, built from the original URL and the track selector's
     * fast-play settings; openManifestConnection changes its basePath when the request is
     * redirected.
     */
    val mainManifestItem : MasterManifestStreamItem = MasterManifestStreamItem(
            originalManifestURL.toString(),
            assetUuid,
            trackSelector.fastPlay,
            trackSelector.fastplaySegmentCount)

    /**
     * Stream items the run works through; processHLSAssetFromManifest gives different handling to
     * the first element when it is an inline video item.
     */
    val subManifests: MutableList<StreamItem> = ArrayList()
    /**
     * Set by resolveDaiConnection when the response is a DAI document; it is handed to the
     * observer only if output generation is reached.
     */
    var daiDocument: VirtuosoDAI? = null
    /**
     * Starts as the original URL and is replaced by the resolved or redirected URL; it is the URL
     * used when resolveDaiConnection reconnects and the base URL given to the DAI parser.
     */
    var currentManifestURL: URL = originalManifestURL

    /**
     * Downloads one stream item's manifest, points its basePath at the redirect target if there
     * was one, works out whether the body is a media playlist or another master, and passes the
     * parsed lines to the observer.
     */
    private suspend fun processSubManifest(streamItem: StreamItem) {
        val sourceURL : URL

        try {
            sourceURL = URL(streamItem.sourceUrl)

            val conn = openConnection(sourceURL)
            // A non-zero errorCode comes from the custom server-error check in openConnection and
            // takes priority over a generic IOException.
            if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                if (conn.errorCode> 0) {
                    throw HLSParseException(conn.errorCode, "Custom error")
                } else {
                    throw IOException("Could not open url: " + streamItem.sourceUrl)
                }
            }
            //since we follow redirects we may have actually recieved the document from elsewhere. This will update base path accordingly
            val connectedUrl = conn.connectedURL
            if (connectedUrl != null) {
                val connectedUrlString = connectedUrl.toString()
                if (streamItem.sourceUrl != connectedUrlString) {
                    streamItem.basePath = ParserUtils.removeLastPathComponent(connectedUrlString)
                }
            }

            // A null source means the response was neither 200 nor 201, so there is no body to
            // parse.
            conn.source?.use { source ->
                val peek = source.peek()
                var line : String?
                var isPlaylist = true
                var cont = true
                // The scan stops at the first master tag or playlist-type tag; if neither appears
                // before the end of input, isPlaylist stays true and the body is parsed as a media
                // playlist.
                while (cont) {
                    line = peek.readUtf8Line() ?: break
                    if (line.startsWith("#EXT-X-STREAM-INF") || line.startsWith("#EXT-X-MEDIA:")) {
                        //its a master
                        isPlaylist = false
                        cont = false
                    } else if (line.startsWith("#EXT-X-PLAYLIST-TYPE")) {
                        isPlaylist = true
                        cont = false
                    }
                }

                val populatedManifest = if (isPlaylist) {
                    //its secondary manifest
                    parsePlaylist(streamItem, source)
                } else {
                    processSecondaryManifest(streamItem, source)
                }

                observer.populateManifestForDownload(streamItem, populatedManifest)
            } ?: throw IOException("Manifest not available from http connection: ${conn.connectedURL}")

        } catch (e: MalformedURLException) {
            // Only the URL built from sourceUrl can throw this here; it is reported as code 5
            // together with the item's manifest lines.
            throw HLSParseException(5, "EXT-X-MEDIA malformed URI: " + streamItem.getManifestLines().joinToString(","))
        }
    }

    /**
     * coroutineScope makes the call wait until every coroutine started inside the block has
     * finished.
     */
    private suspend fun processSecondaryManifest(streamItem: StreamItem, source : BufferedSource): List<String> = coroutineScope {
        secondaryManifestBlock(source, streamItem, this@HlsManifestParser)
    }

    suspend fun processTopLevelManifest(connection: ParserConnection): List<String> = coroutineScope {
        topLevelManifestBlock(connection, this@HlsManifestParser)
    }

    /**
     * Subclasses may override this to do additional work after we call onDAIDocument
     * but prior to returning result code.
     */
    open fun manifestPopulateComplete() {

    }

    /**
     * Coroutine that runs on the IO thread by default
     */
    fun processHLSAssetFromManifest() : ParserResult {
        var result : ParserResult? = null
        // runBlocking does not return until the launched child below has also finished, including
        // when the block leaves early through return@runBlocking.
        runBlocking(ioDispatcher) {
            try {

                val connection = openManifestConnection()
                val topLevelManifestLines = processTopLevelManifest(connection)

                launch { launchedManifestBlock(this@HlsManifestParser) }

                // An empty list after top-level parsing means nothing can be downloaded (code 4).
                if (subManifests.isEmpty()) {
                    result = ParserResult(4, "no content")
                    return@runBlocking
                }

                var readyForOutputManifest = false
                // An inline first item skips track selection and sub-manifest downloads; it is
                // populated with an empty line list, provided it already holds segments.
                if (subManifests[0] is HlsInlineVideoStreamItem) {
                    if (subManifests[0].segments.size > 0) {
                        observer.populateManifestForDownload(subManifests[0], emptyList())
                        readyForOutputManifest = true
                    } else {
                        //no segments:
                        result = ParserResult(4, "no content")
                        return@runBlocking
                    }
                } else {
                    //populate  sub manifests
                    //first we filter
                    trackSelector.selectTracks(subManifests)

                    //now provide the list of selected non-bitrate streams for preview.
                    observer.selectedSupportStreamsPreview(subManifests.filter { filterItem ->
                        filterItem.manifestType != ManifestType.ManifestTypeBitrate
                    })
                    var index = 0
                    // index counts every cached item, including the duplicates and empty URLs
                    // skipped below. With three items, one cached but a duplicate, index ends at
                    // 1, so the run goes on to output instead of reporting no content.
                    for (streamItem in subManifests.filter { it.cached }) {
                        index++
                        //FIXME There must be a cleaner way to do this. Why aren't all streams videowise?
                        if (streamItem is HlsVideoStreamItem && streamItem.duplicate) continue
                        if (streamItem.sourceUrl.isEmpty()) continue

                        processSubManifest(streamItem)

                        // One selected stream that parses to zero segments fails the whole run
                        // with code 4.
                        if (streamItem.segments.size == 0) {
                            //no segments:
                            result = ParserResult(4, "no content")
                            return@runBlocking
                        }
                    }

                    if (index == 0) {
                        //no segments:
                        result = ParserResult(4, "no content")
                        return@runBlocking
                    }
                    readyForOutputManifest = true
                }

                if (readyForOutputManifest) {
                    // The call order is fixed: the DAI document, then the subclass hook, then the
                    // final manifest.
                    val outputManifestLines = processGeneratedManifest(topLevelManifestLines, subManifests)
                    //passes any parsed dai document to the observer
                    daiDocument?.let {
                        observer.onDAIDocument(it)
                    }
                    manifestPopulateComplete()
                    observer.finalOutputManifest(outputManifestLines)
                    result = ParserResult(0, "Success")
                }

            } catch (e: IOException) {
                Logger.d("IOException in manifest parsing: ${e.message}")
                result = ParserResult(2, e.message ?: "No message")
            } catch (e: HLSParseException) {
                Logger.d("Parse exception in manifest parsing: ${e.message}")
                result = ParserResult(e.errorCode, e.message ?: "No message")
            }
        }
        // Code 6 covers a block that finished without setting result.
        return result ?: ParserResult(6, "Completed with invalid state")
    }

    /**
     * Parses a media playlist from the stream, applying the fast-play segment limit; a failed
     * parse becomes HLSParseException code 3 carrying the parser's message.
     */
    private suspend fun parsePlaylist(streamItem: StreamItem, source: BufferedSource): List<String> {

        val parser = PlaylistParser(
                source,
                streamItem,
                trackSelector.fastPlay,
                trackSelector.fastplaySegmentCount)
        val state = parser.parse()
        if (!state.success) {
            throw HLSParseException(3, state.errorMessage)
        }
        return parser.outputLines
    }

    /**
     * Copies lines through unchanged, but replaces each placeholder line with the manifest lines
     * of the stream item whose uuid follows the marker; a placeholder with no matching item is
     * dropped.
     */
    private fun processGeneratedManifest(manifestLines: List<String>, streamItems: List<StreamItem>): List<String> {
        val output = mutableListOf<String>()
        for (line in manifestLines) {
            if (line.startsWith("//MANIFEST_STREAM_ITEM=")) {
                // 23 is the marker's length, so "//MANIFEST_STREAM_ITEM=abc" gives the uuid "abc".
                val uuid = line.substring(23)
                val streamItem = streamItems.firstOrNull { it.uuid == uuid}
                streamItem?.let { result ->
                    output.addAll(result.getManifestLines())
                }
            } else {
                output.add(line)
            }
        }
        return output
    }

    @Throws(IOException::class, HLSParseException::class)
    private fun openManifestConnection(): ParserConnection {
        // resolveUplynkUrl may swap the URL for one taken from an HTML page before any manifest
        // request is made.
        val urlToCheck = resolveUplynkUrl(originalManifestURL)
        currentManifestURL = urlToCheck

        var conn = openConnection(currentManifestURL)
        val responseCode = conn.responseCode
        if (responseCode != HttpURLConnection.HTTP_OK) {
            if (conn.errorCode> 0) {
                throw HLSParseException(conn.errorCode, "Custom error")
            } else if (responseCode == HttpURLConnection.HTTP_BAD_METHOD) {
                conn = openConnection(currentManifestURL,"POST")
                val daiResponseCode = conn.responseCode
                if (daiResponseCode == HttpURLConnection.HTTP_CREATED) {
                    conn = resolveDaiConnection(conn)
                } else {
                    throw IOException("Cannot parse url, request failed with code $daiResponseCode")
                }
            } else {
                throw IOException("Cannot parse url, request failed with code $responseCode")
            }
        }

        //since we follow redirects we may have actually recieved the document from elsewhere
        val connectedUrl = conn.connectedURL
        // After a redirect, both the current URL and the main item's base path move to the server
        // that actually answered.
        if (connectedUrl != null && currentManifestURL.toString() != connectedUrl.toString()) {
            currentManifestURL = connectedUrl
            val newBasePath = ParserUtils.removeLastPathComponent(connectedUrl.toString())
            mainManifestItem.basePath = newBasePath
        }

        return conn
    }

    /**
     * Checks whether a POST response is a DAI JSON document. If it is, the result is a new
     * connection to the master manifest URL the document names; if not, the original connection is
     * returned unchanged.
     */
    private fun resolveDaiConnection(conn: ParserConnection): ParserConnection {
        return try {
            val source = conn.source
                    ?: throw IOException("Source missing from connection for peek")

            // The first four bytes are peeked, not consumed, so the DAI parser or a later reader
            // still sees the full body; a body shorter than four bytes throws EOFException, which
            // is handled by the IOException path.
            val sample = source.peek().readUtf8(4)
            return if (sample.startsWith("{")) {
                return source.use { buffer ->
                    val dai = DAIProcessor().parseDAIStream(buffer, currentManifestURL.toString())
                    daiDocument = dai
                    if (dai != null) {
                        val masterManifestUrl = dai.masterManifestUrl
                        // An empty master manifest URL or an unparsable document becomes code 3.
                        // Both are HLSParseException, not IOException, so they are not swallowed
                        // by the catch below.
                        if (!TextUtils.isEmpty(masterManifestUrl)) {
                            openConnection(URL(masterManifestUrl))
                        } else {
                            throw HLSParseException(3, "DAI Ad definitions do not have a valid master manifest url")
                        }
                    } else {
                        throw HLSParseException(3, "Invalid DAI Ad document")
                    }
                }
            } else {
                conn
            }

        } catch (e: IOException) {
            //just continue
            try {
                // After an IO failure the connection is closed, ignoring any errors while closing,
                // and a fresh default-method request to currentManifestURL is returned in its
                // place.
                conn.source?.close()
                conn.httpConnection?.disconnect()
            } catch (e2:IOException) {

            }
            openConnection(currentManifestURL)
        }
    }

    /**
     * Only a URL whose host contains the checked domain and whose file part contains "html" is
     * changed; every other URL is returned as is.
     */
    private fun resolveUplynkUrl(url : URL) : URL {
        if (url.host.contains("uplynk.com")) {
            if (url.file.contains("html")) {
                //need to parse html
                try {
                    val conn = openConnection(url)
                    val body = conn.source?.use { source ->
                        var line : String?
                        val bodyBuffer = StringBuffer()
                        while (true) {
                            // Lines are joined with no separators, so the quoted value must sit on
                            // a single line to be found.
                            line = source.readUtf8Line() ?: break

                            bodyBuffer.append(line)
                        }
                        bodyBuffer.toString()
                    } ?: throw IOException("Failed to connect to uplynk URL: ${conn.responseCode}")


                    // The first next() skips the text before the marker, the second returns "var
                    // main_url = ", and the third returns what follows the quote, up to the
                    // closing quote. For "abc var main_url = 'U';" the result is "U". A missing
                    // marker leads to NoSuchElementException, which is rethrown as IOException.
                    val scanner = Scanner(body)
                    scanner.useDelimiter("var main_url = '")
                    scanner.next()
                    scanner.useDelimiter("'")
                    scanner.next()
                    return URL(scanner.next())
                } catch(e: MalformedURLException) {
                    throw IOException("Failed to parse URL from uplynk")
                } catch(e: NoSuchElementException) {
                    throw IOException("Failed to parse URL from uplynk")
                }
            }
        }

        return url
    }

    /**
     * Opens a request with the given method, or the default method when it is null. Only a 200 or
     * 201 reply gets a buffered body source and a connected URL; any other reply has neither and
     * carries the custom server error code instead.
     */
    private fun openConnection(url : URL, method: String? = null) : ParserConnection {
        val conn = CommonUtil.Parser.getConnection(url)
        method?.let {
            conn.requestMethod = it
        }
        val responseCode = conn.responseCode
        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
            //work out base path
            val connectedUrl = conn.url
            return ParserConnection(responseCode, conn.inputStream.source().buffer(), conn, 0, connectedUrl)
        } else {
            val errCode = com.briridor.virtuososdk.utility.CommonUtil.checkCustomServerErrors(conn)
            return ParserConnection(responseCode, null, conn, errCode, null)
        }
    }
}
