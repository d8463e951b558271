/*
 * Every section is a ScreenItem that holds one optional list whose entries may also be null, so
 * consumers must handle both a missing list and null elements. Program types the movie lists, the
 * network-filtered lists and the mixed series-and-specials list; Series, Video and Topic type the
 * rest.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Screen sections whose items the server fills in (all movies, all series, previews, ...), and
 * the network-filtered variants of the movie sections.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionAllMovies(val items: List<Program?>? = null) : ScreenItem()

@JsonClass(generateAdapter = true)
data class DynamicSectionAllMoviesFilteredByGenre(val items: List<Program?>? = null) : ScreenItem()

@JsonClass(generateAdapter = true)
data class DynamicSectionMoviePreviews(val items: List<Video?>? = null) : ScreenItem()

@JsonClass(generateAdapter = true)
data class AllMoviesFilteredByNetworkItem(val items: List<Program?>? = null) : ScreenItem()

data class MoviePreviewsFilteredByNetworkItem(val items: List<Program?>? = null) : ScreenItem()

@JsonClass(generateAdapter = true)
data class DynamicSectionAllSeries(val items: List<Series?>? = null) : ScreenItem()

@JsonClass(generateAdapter = true)
data class DynamicSectionAllSeriesAndSpecials(val items: List<Program?>? = null) : ScreenItem()

@JsonClass(generateAdapter = true)
data class DynamicSectionAllShowsFilteredByGenre(val items: List<Series?>? = null) : ScreenItem()

@JsonClass(generateAdapter = true)
data class DynamicSectionShowsSpecialsPreviews(val items: List<Video?>? = null) : ScreenItem()

@JsonClass(generateAdapter = true)
data class DynamicSectionAllTopics(val items: List<Topic?>? = null) : ScreenItem()
