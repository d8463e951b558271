/*
 * Decodes and encodes MVPD as a JSON object of seven keys, where only id is required and the rest
 * may be absent or null. fromJson makes a single pass over the keys, routing each recognized one
 * by its option index to a typed adapter and dropping any other key, then builds MVPD after
 * endObject. Nested logos, storeURL and hash objects are parsed by the adapters Moshi provides for
 * those types. toJson writes the same seven names in option order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MVPDJsonAdapter(moshi: Moshi) : JsonAdapter<MVPD>() {
    /**
     * Positions here are the branch numbers in fromJson, running from 0 for id to 6 for
     * concurrencyMonitoringEnabled.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "providerUrl", "logos", "storeURL", "tier",
                    "hash", "concurrencyMonitoringEnabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "providerUrl")

    private val nullableLogosAdapter: JsonAdapter<Logos?> = moshi.adapter(Logos::class.java,
            emptySet(), "logos")

    private val nullableStoreURLAdapter: JsonAdapter<StoreURL?> =
            moshi.adapter(StoreURL::class.java, emptySet(), "storeURL")

    /**
     * javaObjectType requests the boxed java.lang.Long, so a JSON null can map to a null tier.
     * Long::class.java would name the primitive long, whose adapter does not accept null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "tier")

    private val nullableMVPDHashAdapter: JsonAdapter<MVPDHash?> =
            moshi.adapter(MVPDHash::class.java, emptySet(), "hash")

    /**
     * This is boxed for the same reason, so concurrencyMonitoringEnabled can decode to true, false
     * or null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "concurrencyMonitoringEnabled")

    override fun fromJson(reader: JsonReader): MVPD {
        reader.beginObject()
        var id: String? = null
        var providerUrl: String? = null
        var logos: Logos? = null
        var storeURL: StoreURL? = null
        var tier: Long? = null
        var hash: MVPDHash? = null
        var concurrencyMonitoringEnabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id is the only field whose JSON null is an error; the other fields simply store
                // null.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> providerUrl = nullableStringAdapter.fromJson(reader)
                2 -> logos = nullableLogosAdapter.fromJson(reader)
                3 -> storeURL = nullableStoreURLAdapter.fromJson(reader)
                // A JSON number such as 2 becomes tier = 2L, and null leaves tier null.
                4 -> tier = nullableLongAdapter.fromJson(reader)
                5 -> hash = nullableMVPDHashAdapter.fromJson(reader)
                6 -> concurrencyMonitoringEnabled = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing id key throws here, after the whole object has been consumed, so
        // {"providerUrl":"u"} fails at this point rather than inside the loop.
        return MVPD(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                providerUrl = providerUrl,
                logos = logos,
                storeURL = storeURL,
                tier = tier,
                hash = hash,
                concurrencyMonitoringEnabled = concurrencyMonitoringEnabled)
    }

    override fun toJson(writer: JsonWriter, value: MVPD?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("providerUrl")
        nullableStringAdapter.toJson(writer, value.providerUrl)
        writer.name("logos")
        nullableLogosAdapter.toJson(writer, value.logos)
        writer.name("storeURL")
        nullableStoreURLAdapter.toJson(writer, value.storeURL)
        writer.name("tier")
        nullableLongAdapter.toJson(writer, value.tier)
        writer.name("hash")
        nullableMVPDHashAdapter.toJson(writer, value.hash)
        writer.name("concurrencyMonitoringEnabled")
        nullableBooleanAdapter.toJson(writer, value.concurrencyMonitoringEnabled)
        writer.endObject()
    }

    /**
     * Capacity 26 is 21 for the prefix, 4 for "MVPD" and 1 for ')'.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("MVPD").append(')')
    }
}
