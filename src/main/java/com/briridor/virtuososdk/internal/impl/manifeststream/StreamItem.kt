package com.briridor.virtuososdk.internal.impl.manifeststream

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

/**
 * There are four main elements of an HLS manifest, master, variant, audio sub item, script sub item, and the segment.
 * Although these all contain basically the strings these are changed in some conditions.
 *
 * The content sources
 * 1. master manifest - can be modified slightly to have the correct access encoding.
 *     This file may have audio tag items for payloads and may also have
 * 2. variant manifest - can be modified to have fully qualified segments references and decryption headers added
 * 3. audio sub manifest - can be modified to have fully qualified references and decryption headers added
 * 4. script sub manifest - can be modified to have fully define all the fully qualified references
 * 5. decryption key as used by the variant or audio payloads
 *
 * In addition to the main manifest items there are the actual resources which are video chunk, audio chunk, captions or subtitles.  These will
 * not have any re-writable content.
 */
internal open class StreamItem(val sourceUrl: String,
                               val type: StreamItemType,
                               val manifestType: ManifestType,
                               var basePath: String,
                               val fastPlay: Boolean = false,
                               val fastPlaySegmentCount: Int = 5,
                               var cached: Boolean = false) {

    constructor(sourceUrl: String,
                type: StreamItemType,
                manifestType: ManifestType,
                attributes: Map<String, String> = mapOf(),
                basePath: String,
                fastPlay: Boolean = false,
                fastPlaySegmentCount: Int = 5,
                cached: Boolean = false,
    ):this(sourceUrl,type,manifestType, basePath, fastPlay, fastPlaySegmentCount, cached) {
        // The primary constructor and every property initializer run before this line, so
        // initializers in this class see the empty default map. Subclass initializers run later
        // and see these attributes.
        this.attributes = attributes
        this.mediaURL = attributes["uri"]
    }

    var attributes = mapOf<String, String>()
    /**
     * The media uri taken from the attributes.
     */
    var mediaURL :String? = attributes["uri"]
    @get:JvmName("containsEncryption")
    var containsEncryption = false
    var processingStarted:Long = 0
    var localFileSize:Long = 0
    /**
     * -1 means not requested yet, and toString prints only positive dates.
     */
    var firstRequestedDate:Long = -1
    var currentRequestDate:Long = -1
    var processingStatus:StreamItemProcessingStatus = StreamItemProcessingStatus.Continuing
    /** unique identifier for the item */
    open val uuid: String = UUID.randomUUID().toString()
    open val localFileHint: String = ""
    open val localFilePath: String? = null
    /**
     * Populate to provide the segment information associated with the transform operation
     */
    open val segments: MutableList<SegmentInfo> = ArrayList()
    /**
     * The expected size of the content, by default the local file size.
     */
    open fun getContentExpectedSize() = localFileSize

    /**
     * Return the transformed manifest data as an array of strings.  The default manifest is an empty list.
     */
    open fun getManifestLines():List<String> =  emptyList()

    /**
     * Create a copy of this item; subclasses override to copy their own type.
     */
    open fun cloneItem(): StreamItem {
        // The copy gets a new random uuid, empty segments and default status fields.
        return StreamItem(sourceUrl, type, manifestType, attributes, basePath, fastPlay, fastPlaySegmentCount, cached)
    }

    /**
     * Search the owning item for a segment with the same url and byte range.
     */
    fun findExactDuplicateSegment(url:String, rangeStart:Int = -1, rangeLength:Int = -1):SegmentInfo? {
        // All three must match. The -1 defaults match only segments whose range fields are also
        // -1.
        return segments.firstOrNull { url == it.segmentUrl
                && rangeStart == it.byteRangeStart
                && rangeLength == it.byteRangeLength }
    }

    /**
     * Provide access to the content data of the local file.  By default the source will be an empty buffer.
     */
    @Throws(FileNotFoundException::class)
    open fun getContentBuffer(): BufferedSource {
        // Reads the open property once so the null check and the opened path agree.
        val inputFile = localFilePath
        return if (inputFile != null) {
            File(inputFile).source().buffer() } else Buffer()
    }

    /**
     * Copies the source content to the local file and returns the number of bytes written.  Cancelling the
     * coroutine stops the copy with an IOException.
     */
    open suspend fun processAndSave(source: BufferedSource): Long {
        var length = 0L
        var ex:Throwable? = null
        // Without a local path, nothing is read from the source and 0 is returned.
        val thisPath = localFilePath ?: return length
        val sinkBuff = Buffer()
        // Opened before the try, so an open failure propagates without reaching the close below.
        // Opening truncates any existing file.
        val sink = File(thisPath).sink().buffer()
        try {
            //read the source in and write it to the disk location.  Cancelling the task during processing
            //leaves the local storage in a partial state.
            while (true) {
                // Cancellation is checked once per chunk, which can leave a partial file on disk.
                if (!coroutineContext.isActive) {
                    //propagate a cancel
                    throw IOException("Cancelled")
                }
                // Each read takes up to 8192 bytes. The write below drains sinkBuff for the next
                // pass.
                val currentRead = source.read(sinkBuff, 8192L)
                if (currentRead == -1L) {
                    break
                }
                sink.write(sinkBuff, currentRead)
                sink.flush()
                length += currentRead
            }
        } catch (e: Throwable) {
            ex = e
        }
        try {
            sink.close()
        } catch (e: Throwable) {
            // A close failure is thrown only when the copy succeeded. Otherwise it is attached to
            // the first error.
            if (ex == null) {
                ex = e
            } else {
                ex.addSuppressed(e)
            }
        }
        //pass up the error to be handled by the caller
        if (ex != null)  throw(ex)
        return length
    }

    /**
     * The uri of the locally cached manifest when cached, otherwise the original uri for fast play or null.
     */
    protected fun updatedUri(uri: String, useUuid: String): String? {
        // Cached takes priority over fast play. Example: uuid "abc" gives
        // "abc/manifest.m3u8?vuid=abc".
        return if (cached) {
            "$useUuid/manifest.m3u8?vuid=$useUuid"
        } else if (fastPlay) {
            uri
        } else {
            null
        }
    }
}
