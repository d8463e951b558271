/*
 * Gives the FeatureDetail union a concrete adapter class that needs only a Moshi instance, and
 * delegates all reading and writing to Moshi's polymorphic adapter built from the label table
 * below. A new union member has to be added to that table.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Picks the FeatureDetail subclass by the GraphQL "__typename" of each object; an unknown type reads as null.
 */
class FeatureDetailJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureDetail>() {
    /**
     * Labels mostly equal class names, but "FeatureStreamingRibbon" selects StreamingRibbon.
     * create is asked for FeatureDetail itself, so it returns an adapter, and its untyped result
     * is cast to the expected type.
     */
    private val delegate: JsonAdapter<FeatureDetail> = PolymorphicJsonAdapterFactory.of(FeatureDetail::class.java, "__typename")
            .withSubtype(FeatureEpisode::class.java, "FeatureEpisode")
            .withSubtype(FeatureMovie::class.java, "FeatureMovie")
            .withSubtype(FeatureSeries::class.java, "FeatureSeries")
            .withSubtype(FeatureSpecial::class.java, "FeatureSpecial")
            .withSubtype(FeatureVideo::class.java, "FeatureVideo")
            .withSubtype(FeatureLink::class.java, "FeatureLink")
            .withSubtype(FeatureMVPDMessaging::class.java, "FeatureMVPDMessaging")
            .withSubtype(FeaturePlaylist::class.java, "FeaturePlaylist")
            .withSubtype(FeatureHubPriority::class.java, "FeatureHubPriority")
            .withSubtype(FeaturePriority::class.java, "FeaturePriority")
            .withSubtype(FeatureHubPriorityTile::class.java, "FeatureHubPriorityTile")
            .withSubtype(FeatureEventBanner::class.java, "FeatureEventBanner")
            .withSubtype(StreamingRibbon::class.java, "FeatureStreamingRibbon")
            .withDefaultValue(null)
            .create(FeatureDetail::class.java, emptySet(), moshi)!! as JsonAdapter<FeatureDetail>

    /**
     * Because of the null default, a Feature's featureDetail can be null even when the server sent
     * an object.
     */
    override fun fromJson(reader: JsonReader): FeatureDetail? = delegate.fromJson(reader)

    /**
     * Writing puts the subclass's label under "__typename", so a subclass missing from the table
     * cannot be written.
     */
    override fun toJson(writer: JsonWriter, value: FeatureDetail?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedJsonAdapter(FeatureDetail)"
}
