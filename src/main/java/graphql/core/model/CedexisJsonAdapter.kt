package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

/**
 * All four fields are required. A null value throws inside the loop, and a field absent from the
 * object throws when Cedexis is built.
 */
class CedexisJsonAdapter(moshi: u) : f<Cedexis>() {
    private val options: k.a = k.a.a("url", "assetTypesKey", "switchKey", "backupCDN")

    private val stringAdapter: f<String> = moshi.f(String::class.java, o0_2.d(), "url")

    private val backupCDNAdapter: f<BackupCDN> = moshi.f(BackupCDN::class.java, o0_2.d(), "backupCDN")

    override fun toString(): String {
        // Capacity 29 is the exact output length: 21 for "GeneratedJsonAdapter(", 7 for "Cedexis",
        // 1 for ")".
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Cedexis").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: k): Cedexis {
        var url: String? = null
        var assetTypesKey: String? = null
        var switchKey: String? = null
        var backupCDN: BackupCDN? = null
        reader.m()
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options, so reordering that list changes
            // which field each branch fills. A repeated key overwrites the earlier value.
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw c.t(
                        "url", "url", reader)
                }
                1 -> {
                    assetTypesKey = stringAdapter.fromJson(reader) ?: throw c.t(
                        "assetTypesKey", "assetTypesKey",
                        reader)
                }
                2 -> {
                    switchKey = stringAdapter.fromJson(reader) ?: throw c.t(
                        "switchKey", "switchKey", reader)
                }
                3 -> {
                    backupCDN = backupCDNAdapter.fromJson(reader) ?: throw c.t(
                        "backupCDN", "backupCDN", reader)
                }
            }
        }
        reader.r()
        return Cedexis(url ?: throw c.l("url",
            "url", reader), assetTypesKey ?: throw c.l("assetTypesKey",
                "assetTypesKey", reader), switchKey ?: throw c.l("switchKey", "switchKey",
                reader), backupCDN ?: throw c.l("backupCDN", "backupCDN", reader))
    }

    override fun toJson(writer: r, value_: Cedexis?) {
        // A null Cedexis is rejected rather than written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("url")
        stringAdapter.toJson(writer, value_.url)
        writer.B("assetTypesKey")
        stringAdapter.toJson(writer, value_.assetTypesKey)
        writer.B("switchKey")
        stringAdapter.toJson(writer, value_.switchKey)
        writer.B("backupCDN")
        backupCDNAdapter.toJson(writer, value_.backupCDN)
        writer.w()
    }
}
