/*
 * A Gson deserializer that turns a JSON array into a MetaData object, keeping each element's
 * string value in array order.
 */
package com.prinoza.android.tveapps.data.concurrency

import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

class MetaDataDeserializer : JsonDeserializer<MetaData> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): MetaData {

        // A null element gives an empty list rather than failing.
        val array = json?.asJsonArray
        val list = mutableListOf<String>()
        array?.forEach {
            list.add(it.asString)
        }
        return MetaData(list)
    }
}
