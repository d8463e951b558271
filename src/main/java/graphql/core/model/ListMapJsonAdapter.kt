/*
 * Gives Moshi an adapter for the ListMap union. Reading and writing both go to one polymorphic
 * adapter built when the object is constructed, so fromJson and toJson share the same subtype
 * table.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Picks the ListMap subclass by the GraphQL "__typename" of each object; an unknown type reads as null.
 */
class ListMapJsonAdapter(moshi: Moshi) : JsonAdapter<ListMap>() {
    /**
     * create returns null only when asked for a type other than ListMap or with annotations, so
     * the !! holds here. Each label must equal the JSON __typename exactly.
     */
    private val delegate: JsonAdapter<ListMap> = PolymorphicJsonAdapterFactory.of(ListMap::class.java, "__typename")
            .withSubtype(ListMapCuratedList::class.java, "ListMapCuratedList")
            .withSubtype(ListMapFeaturedList::class.java, "ListMapFeaturedList")
            .withSubtype(ListMapSeasonPreview::class.java, "ListMapSeasonPreview")
            .withSubtype(ListMapSeriesPreview::class.java, "ListMapSeriesPreview")
            .withSubtype(ListMapStreamingRibbon::class.java, "ListMapStreamingRibbon")
            .withDefaultValue(null)
            .create(ListMap::class.java, emptySet(), moshi)!! as JsonAdapter<ListMap>

    override fun fromJson(reader: JsonReader): ListMap? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: ListMap?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedJsonAdapter(ListMap)"
}
