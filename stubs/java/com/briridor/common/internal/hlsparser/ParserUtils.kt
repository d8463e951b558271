// Stand-in for the download SDK's HLS parsing helpers (outside code, not served).
package com.briridor.common.internal.hlsparser

import java.net.URL

object ParserUtils {
    /** "http://h/a/b/index.m3u8" gives "http://h/a/b/"; a string with no slash stays as it is. */
    @JvmStatic
    fun removeLastPathComponent(url: String): String {
        val end = url.indexOf('?').let { if (it < 0) url.length else it }
        val slash = url.lastIndexOf('/', end - 1)
        return if (slash < 0) url else url.substring(0, slash + 1)
    }

    /** Resolves a playlist's URI (absolute or relative) against the base path of its playlist. */
    @JvmStatic
    fun resolve(basePath: String, uri: String): String = URL(URL(basePath), uri).toString()

    private val attribute = Regex("""([A-Z0-9-]+)=("[^"]*"|[^,]*)""")

    /** The attribute list of a tag line, keys lower-cased, quotes removed. */
    @JvmStatic
    fun parseAttributes(line: String): Map<String, String> {
        val list = line.substringAfter(':', "")
        return attribute.findAll(list).associate { it.groupValues[1].lowercase() to it.groupValues[2].trim('"') }
    }
}

object M3u8ParserUtils {
    /** Attributes written without quotes: enumerated values and numbers. */
    private val unquoted = setOf("type", "default", "autoselect", "forced", "bandwidth",
        "average-bandwidth", "resolution", "frame-rate", "program-id")

    @JvmStatic
    fun buildAttributeList(attributes: Map<String, String>): String =
        attributes.entries.joinToString(",") { (key, value) ->
            val quote = key !in unquoted && !(key == "closed-captions" && value == "NONE")
            key.uppercase() + "=" + if (quote) "\"$value\"" else value
        }

    @JvmStatic
    fun buildMediaInfLine(attributes: Map<String, String>): String = "#EXT-X-MEDIA:" + buildAttributeList(attributes)

    @JvmStatic
    fun buildStreamInfLine(attributes: Map<String, String>): String =
        "#EXT-X-STREAM-INF:" + buildAttributeList(attributes - "uri")
}
