/*
 * Converts DownloadStartRequestPayload to and from JSON under the keys asset, uuid, asset_mad and
 * request_header. fromJson reads the keys in any order into locals, rejects an explicit null for
 * any known key and skips unknown keys. It then builds the object directly when both asset and
 * uuid were seen, or otherwise through the Kotlin defaults constructor, which it finds by
 * reflection and caches. toJson writes all four keys in a fixed order.
 */
package com.briridor.virtuososdk.backplane.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class DownloadStartRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadStartRequestPayload?>() {
    /**
     * The index of each name is the selectName result that fromJson handles, so reordering these
     * strings changes which branch reads which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "asset", "uuid", "asset_mad", "request_header"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "asset"
    )
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "mad"
    )
    private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any?>?> = moshi.adapter<MutableMap<String, Any?>?>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java, Any::class.java
        ),
        emptySet(), "request_header"
    )

    /**
     * The reflective constructor lookup is cached here. Volatile makes a cached value visible to
     * other threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadStartRequestPayload>? = null
    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("DownloadStartRequestPayload").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DownloadStartRequestPayload? {
        var asset: String? = null
        var deid: String? = null
        var mad: Int? = null
        var request_header: MutableMap<String, Any?>? = null
        // All bits start set. Bits 0 and 1 are cleared when asset and uuid are read, so mask0
        // records which of those two still need their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    asset = stringAdapter.fromJson(reader)
                    if (asset == null) {
                        throw Util.unexpectedNull("asset", "asset", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    deid = stringAdapter.fromJson(reader)
                    if (deid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // The key is asset_mad but it fills mad. It is not tracked in mask0 and is
                    // applied after construction.
                    mad = intAdapter.fromJson(reader)
                    if (mad == null) {
                        throw Util.unexpectedNull("mad", "asset_mad", reader)
                    }
                }

                3 -> {
                    request_header = mutableMapOfStringAnyAdapter.fromJson(reader)
                    if (request_header == null) {
                        throw Util.unexpectedNull("request_header", "request_header", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives -4 (binary ...11100), so this branch runs only when
        // both asset and uuid were present.
        return if (mask0 == -4) {
            // All parameters with defaults are set, invoke the constructor directly
            val poyoLocalDeId = asset as String
            val poyoSubscriptionId = deid as String
            DownloadStartRequestPayload(
                asset = poyoLocalDeId,
                uuid = poyoSubscriptionId,
            ).apply {
                // A missing key keeps the value the constructor produced. A present key cannot be
                // null here, because null was rejected while reading.
                this.mad = mad ?: this.mad
                this.request_header = request_header ?: this.request_header
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor, then set the remaining properties
            val localConstructor: Constructor<DownloadStartRequestPayload> = this.constructorRef
                ?: DownloadStartRequestPayload::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The set bits left in the mask tell the synthetic constructor which arguments to
            // replace with defaults. For example, reading only asset gives mask0 -2, so uuid takes
            // its default and the null passed for it is ignored.
            localConstructor.newInstance(
                asset,
                deid,
                0, mask0, null
            ).apply {
                this.mad = mad ?: this.mad
                this.request_header = request_header ?: this.request_header
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: DownloadStartRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset")
        stringAdapter.toJson(writer, value_.asset)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("asset_mad")
        // mad is written under asset_mad, the same name fromJson reads it from.
        intAdapter.toJson(writer, value_.mad)
        writer.name("request_header")
        mutableMapOfStringAnyAdapter.toJson(writer, value_.request_header)
        writer.endObject()
    }
}
