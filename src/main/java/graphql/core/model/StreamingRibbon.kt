package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A streaming ribbon feature: a button with an image and a text that leads to a screen or program.
 */
@JsonClass(generateAdapter = true)
data class StreamingRibbon(
    val id: String? = null,
    val text: String? = null,
    val imageUrl: String? = null,
    val mobileImageUrl: String? = null,
    val doc: DocStreamingRibbonType? = null,
) : FeatureDetail()

/**
 * What a streaming ribbon leads to.
 */
sealed class DocStreamingRibbonType {
    data class ScreenRibbon(val id: String?, val slug: String?, val title: String?) : DocStreamingRibbonType()
    data class MovieRibbon(val id: String?, val slug: String?, val title: String?) : DocStreamingRibbonType()
    data class SeriesRibbon(val id: String?, val slug: String?, val title: String?) : DocStreamingRibbonType()
    data class SpecialRibbon(val id: String?, val slug: String?, val title: String?) : DocStreamingRibbonType()
    object UnknownStreamingRibbonType : DocStreamingRibbonType()
}

/**
 * A series, movie or special extras list that holds a streaming ribbon feature.
 */
@JsonClass(generateAdapter = true)
data class ListMapStreamingRibbon(
    val doc: Playlist? = null,
) : ListMap()
