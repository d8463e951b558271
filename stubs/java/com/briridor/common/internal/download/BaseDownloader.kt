// Stand-in for the download SDK's HTTP downloader (outside code, not served): the size look-ups, over OkHttp.
package com.briridor.common.internal.download

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** [maxConnections] requests at a time per host, each tried [attempts] times. */
open class BaseDownloader(val maxConnections: Int, val attempts: Int) {

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
        .also { it.dispatcher.maxRequestsPerHost = maxConnections }

    /** Content-Length from a HEAD request; -1 when unknown or failed. */
    open suspend fun getContentLength(url: String): Long =
        request(Request.Builder().url(url).head().build()) { it.header("Content-Length")?.toLongOrNull() }

    /** Total size from the Content-Range of a one-byte GET; -1 when unknown or failed. */
    open suspend fun getContentRange(url: String): Long =
        request(Request.Builder().url(url).header("Range", "bytes=0-0").build()) {
            it.header("Content-Range")?.substringAfterLast('/')?.toLongOrNull()
        }

    private suspend fun request(request: Request, read: (okhttp3.Response) -> Long?): Long = withContext(Dispatchers.IO) {
        repeat(maxOf(1, attempts)) {
            try {
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) return@withContext read(response) ?: -1L
                }
            } catch (e: IOException) {
                // try again
            }
        }
        -1L
    }
}
