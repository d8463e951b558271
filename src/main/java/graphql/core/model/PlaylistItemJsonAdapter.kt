/*
 * Gives Moshi an adapter for the PlaylistItem union. fromJson and toJson both forward to one
 * polymorphic adapter built when the object is constructed, so they share the same label table.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Picks the PlaylistItem subclass by the GraphQL "__typename" of each object; an unknown type reads as null.
 */
class PlaylistItemJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistItem>() {
    /**
     * create returns null only for a type other than PlaylistItem or with annotations, so the !!
     * holds here. A __typename of "ListMovieItem" reads as ListMovieItem.
     */
    private val delegate: JsonAdapter<PlaylistItem> = PolymorphicJsonAdapterFactory.of(PlaylistItem::class.java, "__typename")
            .withSubtype(ListEmptyItem::class.java, "ListEmptyItem")
            .withSubtype(ListEpisodeItem::class.java, "ListEpisodeItem")
            .withSubtype(ListFeatureItem::class.java, "ListFeatureItem")
            .withSubtype(ListMovieItem::class.java, "ListMovieItem")
            .withSubtype(ListSeriesItem::class.java, "ListSeriesItem")
            .withSubtype(ListSpecialItem::class.java, "ListSpecialItem")
            .withSubtype(ListTopicItem::class.java, "ListTopicItem")
            .withSubtype(ListVideoItem::class.java, "ListVideoItem")
            .withDefaultValue(null)
            .create(PlaylistItem::class.java, emptySet(), moshi)!! as JsonAdapter<PlaylistItem>

    override fun fromJson(reader: JsonReader): PlaylistItem? = delegate.fromJson(reader)

    /**
     * On write, the label for the value's class is emitted as __typename; a subclass not
     * registered above cannot be written.
     */
    override fun toJson(writer: JsonWriter, value: PlaylistItem?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedJsonAdapter(PlaylistItem)"
}
