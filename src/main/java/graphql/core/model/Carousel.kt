/*
 * Holds one carousel record's eight required values, which CarouselJsonAdapter reads from and
 * writes to JSON objects.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Carousel(
        val id: String,
        val timerSeconds: Int,
        val wrap: Boolean,
        val maxTiles: Int,
        val maxDynamicTiles: Int,
        val linkEpisodeBGToSeries: String,
        val rulesModel: String,
        val locationId: String
)
