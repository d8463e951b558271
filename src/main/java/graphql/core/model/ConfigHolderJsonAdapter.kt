/*
 * Wraps an optional Config in a JSON object under the single key config, handing the nested object
 * to the Config adapter that Moshi supplies. fromJson skips other keys and yields a ConfigHolder
 * whose config is null when the key is absent or null. toJson writes the one key.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigHolderJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigHolder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("config")

    private val nullableConfigAdapter: JsonAdapter<Config?> = moshi.adapter(Config::class.java, emptySet(), "config")

    override fun toString(): String {
        // 34 = 21 for the prefix + 12 for the name + 1 for the parenthesis.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("ConfigHolder").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ConfigHolder {
        var config: Config? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated config key overwrites the earlier value, so the last one read wins.
                0 -> config = nullableConfigAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ConfigHolder(config)
    }

    override fun toJson(writer: JsonWriter, value_: ConfigHolder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        nullableConfigAdapter.toJson(writer, value_.config)
        writer.endObject()
    }
}
