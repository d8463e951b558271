// Stand-in for the download SDK's server-side-ad (DAI) stream document reader (outside code, not served).
package com.briridor.virtuososdk.ads.googledai

import okio.BufferedSource
import org.json.JSONException
import org.json.JSONObject

/** A DAI stream document: the manifest it points at, and the document itself. */
class VirtuosoDAI(val masterManifestUrl: String?, val document: JSONObject)

class DAIProcessor {
    /** Reads the stream document; null when the body is no JSON object. */
    fun parseDAIStream(source: BufferedSource, requestUrl: String): VirtuosoDAI? = try {
        val json = JSONObject(source.readUtf8())
        VirtuosoDAI(json.optString("stream_manifest").ifEmpty { null }, json)
    } catch (e: JSONException) {
        null
    }
}
