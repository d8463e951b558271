package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.h_2
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

/**
 * Reads and writes LocationListItem. Both id and lists are required and non-null.
 */
class LocationListItemJsonAdapter(moshi: u) : f<LocationListItem>() {
    private val options: k.a = k.a.a("id", "lists")

    private val stringAdapter: f<String> = moshi.f(String::class.java, o0_2.d(), "id")

    private val locationListAdapter: f<LocationList> = moshi.f(LocationList::class.java, o0_2.d(), "lists")

    override fun fromJson(reader: k): LocationListItem {
        reader.m()
        var id: String? = null
        var lists: LocationList? = null
        while (reader.hasNext()) {
            val i = reader.F(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        continue
                    }
                    // An explicit null for "lists" fails at once, inside the loop, before later
                    // keys are read.
                    lists = locationListAdapter.fromJson(reader)
                    if (lists == null) {
                        val unexpectedNull: h_2 = c.t("lists", "lists", reader)
                        throw unexpectedNull
                    }
                    continue
                }
                id = stringAdapter.fromJson(reader)
                // An explicit null for "id" fails at once. An absent id is caught only after the
                // whole object is read.
                if (id == null) {
                    val unexpectedNull: h_2 = c.t("id", "id", reader)
                    throw unexpectedNull
                }
                continue
            }
            reader.K()
            reader.skipValue()
        }
        reader.r()
        // id is checked before lists, so when both are missing the error names id.
        if (id == null) {
            val missingProperty: h_2 = c.l("id", "id", reader)
            throw missingProperty
        }
        if (lists != null) {
            return LocationListItem(id, lists)
        }
        // Reached only when "lists" never appeared in the object.
        val missingProperty2: h_2 = c.l("lists", "lists", reader)
        throw missingProperty2
    }

    override fun toJson(writer: r, item: LocationListItem?) {
        // A null item throws. Use nullSafe() to write null.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        stringAdapter.toJson(writer, item.id)
        writer.B("lists")
        locationListAdapter.toJson(writer, item.lists)
        writer.w()
    }

    override fun toString(): String {
        // 38 = 21 for "GeneratedJsonAdapter(" + 16 for "LocationListItem" + 1 for ')'.
        val stringBuilder = StringBuilder(38)
        stringBuilder.append("GeneratedJsonAdapter(").append("LocationListItem").append(')')
        return stringBuilder.toString()
    }
}
