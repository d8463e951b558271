package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class ConfigHolderJsonAdapter(moshi: u) : f<ConfigHolder>() {
    private val options: k.a = k.a.a("config")

    private val nullableConfigAdapter: f<Config?> = moshi.f(Config::class.java, o0_2.d(), "config")

    override fun toString(): String {
        // 34 = 21 for "GeneratedJsonAdapter(" + 12 for "ConfigHolder" + 1 for ")".
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("ConfigHolder").append(')')
        return sb.toString()
    }

    /**
     * config is optional. An object without it, or with it null, yields a ConfigHolder whose
     * config is null. Any other key is skipped.
     */
    override fun fromJson(reader: k): ConfigHolder {
        var config: Config? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> config = nullableConfigAdapter.fromJson(reader)
            }
        }
        reader.r()
        return ConfigHolder(config)
    }

    override fun toJson(writer: r, value_: ConfigHolder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        // The config key is always written, even for a null config.
        writer.B("config")
        nullableConfigAdapter.toJson(writer, value_.config)
        writer.w()
    }
}
