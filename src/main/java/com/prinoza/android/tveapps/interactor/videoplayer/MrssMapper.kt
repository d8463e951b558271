/*
 * Builds a one-item MRSS XML string from a Video by filling network, title, id and rating into a
 * fixed template. Network, title and rating must be non-null, or the !! assertions throw.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

import graphql.core.model.Video
import java.net.URLEncoder

class MrssMapper {

    private fun parseNetwork(network: String?): String {
        // Any casing of "A&E" maps to AETV; every other network is only upper-cased, e.g.
        // "history" becomes "HISTORY".
        return if ("A&E".equals(network, ignoreCase = true)) {
            "AETV"
        } else {
            network!!.uppercase()
        }
    }

    private fun parseTitle(title: String): String {
        // URLEncoder turns spaces into plus signs, e.g. "Pawn Stars" becomes "Pawn+Stars".
        return URLEncoder.encode(title, "utf-8")
    }

    private fun parseRating(rating: String?): String {
        val split = rating!!.split(" ".toRegex()).toTypedArray()

        // Keeps only the first space-separated word, e.g. "TV-PG LV" becomes "TV-PG".
        return if (split.isNotEmpty()) split[0] else rating
    }

    /**
     * Mapping format

    <rss version="2.0" xmlns:media="http://search.yahoo.com/mrss/">
    <channel>
    <title>NETWORK</title>
    <item>
    <title>VIDEO Title</title>
    <guid>uniqueID</guid>
    <media:rating scheme="urn:v-chip">RATING</media:rating>
    </item>
    </channel>
    </rss>
     */
    fun fromVideo(video: Video): String {
        val network = parseNetwork(video.network)
        val title = parseTitle(video.title!!)
        val rating = parseRating(video.rating)

        // The placeholders are filled in template order: network, title, id, rating.
        return String.format(
            MRSS_TEMPLATE,
            network,
            title,
            video.id,
            rating
        )
    }

    companion object {
        private const val MRSS_TEMPLATE =
            "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>%s</title><item><title>%s</title><guid>%s</guid><media:rating scheme=\"urn:v-chip\">%s</media:rating></item></channel></rss>"
    }
}
