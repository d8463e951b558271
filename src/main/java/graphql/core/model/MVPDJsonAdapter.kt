package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi
import m.m.a.y.c as Util

class MVPDJsonAdapter(moshi: Moshi) : JsonAdapter<MVPD>() {
    /**
     * Branch numbers in fromJson follow this order, with 0 for "id" and 6 for
     * "concurrencyMonitoringEnabled". Inserting a name shifts every later branch.
     */
    private val options: JsonReader.a =
            JsonReader.a.a("id", "providerUrl", "logos", "storeURL", "tier",
                    "hash", "concurrencyMonitoringEnabled")

    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.f(String::class.java, emptySet(), "providerUrl")

    private val nullableLogosAdapter: JsonAdapter<Logos?> = moshi.f(Logos::class.java,
            emptySet(), "logos")

    private val nullableStoreURLAdapter: JsonAdapter<StoreURL?> =
            moshi.f(StoreURL::class.java, emptySet(), "storeURL")

    /**
     * javaObjectType selects the boxed Long, so a JSON null tier reads as null instead of failing
     * as a primitive long would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.f(Long::class.javaObjectType,
            emptySet(), "tier")

    private val nullableMVPDHashAdapter: JsonAdapter<MVPDHash?> =
            moshi.f(MVPDHash::class.java, emptySet(), "hash")

    /**
     * This is boxed for the same reason, so concurrencyMonitoringEnabled may be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.f(Boolean::class.javaObjectType, emptySet(), "concurrencyMonitoringEnabled")

    override fun fromJson(reader: JsonReader): MVPD {
        reader.m()
        var id: String? = null
        var providerUrl: String? = null
        var logos: Logos? = null
        var storeURL: StoreURL? = null
        var tier: Long? = null
        var hash: MVPDHash? = null
        var concurrencyMonitoringEnabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                // id is the only required field. An explicit null throws here, and an absent key
                // throws when MVPD is built.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.t("id", "id", reader)
                1 -> providerUrl = nullableStringAdapter.fromJson(reader)
                2 -> logos = nullableLogosAdapter.fromJson(reader)
                3 -> storeURL = nullableStoreURLAdapter.fromJson(reader)
                4 -> tier = nullableLongAdapter.fromJson(reader)
                5 -> hash = nullableMVPDHashAdapter.fromJson(reader)
                6 -> concurrencyMonitoringEnabled = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.r()
        return MVPD(
                id = id ?: throw Util.l("id", "id", reader),
                providerUrl = providerUrl,
                logos = logos,
                storeURL = storeURL,
                tier = tier,
                hash = hash,
                concurrencyMonitoringEnabled = concurrencyMonitoringEnabled)
    }

    /**
     * All seven keys are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: MVPD?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        stringAdapter.toJson(writer, value.id)
        writer.B("providerUrl")
        nullableStringAdapter.toJson(writer, value.providerUrl)
        writer.B("logos")
        nullableLogosAdapter.toJson(writer, value.logos)
        writer.B("storeURL")
        nullableStoreURLAdapter.toJson(writer, value.storeURL)
        writer.B("tier")
        nullableLongAdapter.toJson(writer, value.tier)
        writer.B("hash")
        nullableMVPDHashAdapter.toJson(writer, value.hash)
        writer.B("concurrencyMonitoringEnabled")
        nullableBooleanAdapter.toJson(writer, value.concurrencyMonitoringEnabled)
        writer.w()
    }

    /**
     * 26 = 21 for the prefix + 4 for "MVPD" + 1 for ')'.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("MVPD").append(')')
    }
}
