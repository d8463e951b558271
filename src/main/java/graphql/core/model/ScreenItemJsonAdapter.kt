/*
 * Turns each screen item object into the ScreenItem subclass named by its "__typename". It
 * delegates to a PolymorphicJsonAdapterFactory adapter, which parses the rest of the object with
 * the chosen subclass's own adapter. Writing looks up the label from the value's runtime class and
 * places it in the output.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Picks the ScreenItem subclass by the GraphQL "__typename" of each object; an unknown type reads as null.
 */
class ScreenItemJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenItem>() {
    /**
     * Labels must be unique, but a class may repeat. DynamicSectionAllSeriesAndSpecials is read
     * from either "DynamicSectionAllSpecialsFilteredByGenre" or
     * "DynamicSectionAllSeriesAndSpecials". When written, it takes the first registered label,
     * "DynamicSectionAllSpecialsFilteredByGenre".
     */
    private val delegate: JsonAdapter<ScreenItem> = PolymorphicJsonAdapterFactory.of(ScreenItem::class.java, "__typename")
            .withSubtype(ListScreenItem::class.java, "List")
            .withSubtype(LocationsScreenItem::class.java, "Locations")
            .withSubtype(RecommendationScreenItem::class.java, "Recommendations")
            .withSubtype(ContinueWatchingScreenItem::class.java, "DynamicSectionContinueWatching")
            .withSubtype(MyListScreenItem::class.java, "DynamicSectionMyList")
            .withSubtype(PremieresScreenItem::class.java, "Premieres")
            .withSubtype(PremieresProgramsScreenItem::class.java, "PremieresPrograms")
            .withSubtype(InsightsScreenItem::class.java, "Insights")
            .withSubtype(DynamicSectionAllTopics::class.java, "DynamicSectionAllTopics")
            .withSubtype(DynamicSectionAllSeries::class.java, "DynamicSectionAllSeries")
            .withSubtype(DynamicSectionAllMovies::class.java, "DynamicSectionAllMovies")
            .withSubtype(DynamicSectionAllSeriesAndSpecials::class.java, "DynamicSectionAllSpecialsFilteredByGenre")
            .withSubtype(DynamicSectionAllSeriesAndSpecials::class.java, "DynamicSectionAllSeriesAndSpecials")
            .withSubtype(DynamicSectionAllShowsFilteredByGenre::class.java, "DynamicSectionAllShowsFilteredByGenre")
            .withSubtype(DynamicSectionShowsSpecialsPreviews::class.java, "DynamicSectionShowsSpecialsPreviews")
            .withSubtype(DynamicSectionAllMoviesFilteredByGenre::class.java, "DynamicSectionAllMoviesFilteredByGenre")
            .withSubtype(AllMoviesFilteredByNetworkItem::class.java, "DynamicSectionAllMoviesFilteredByNetwork")
            .withSubtype(DynamicSectionMoviePreviews::class.java, "DynamicSectionMoviePreviews")
            .withDefaultValue(null)
            .create(ScreenItem::class.java, emptySet(), moshi)!! as JsonAdapter<ScreenItem>

    /**
     * Because an unrecognized label returns null, a screen's item list keeps its other entries and
     * holds a null in that slot.
     */
    override fun fromJson(reader: JsonReader): ScreenItem? = delegate.fromJson(reader)

    /**
     * Writing a ScreenItem subclass not registered above fails with IllegalArgumentException
     * rather than producing unlabeled JSON.
     */
    override fun toJson(writer: JsonWriter, value: ScreenItem?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedJsonAdapter(ScreenItem)"
}
