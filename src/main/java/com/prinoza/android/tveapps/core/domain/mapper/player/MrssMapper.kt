package com.prinoza.android.tveapps.core.domain.mapper.player

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import java.net.URLEncoder

/**
 * Describes a video as the MRSS resource that a media token is asked for: network ("A&E" is
 * "AETV", others upper-cased), URL-encoded title, id, and the first word of the rating.
 */
class MrssMapper : DomainMapper<VideoDetails, String> {

    override fun invoke(model: VideoDetails): String = String.format(
        MRSS_TEMPLATE,
        if ("A&E".equals(model.network, ignoreCase = true)) "AETV" else model.network.uppercase(),
        URLEncoder.encode(model.title, "utf-8"),
        model.id,
        model.rating.split(" ").first(),
    )

    companion object {
        private const val MRSS_TEMPLATE =
            "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>%s</title><item><title>%s</title><guid>%s</guid><media:rating scheme=\"urn:v-chip\">%s</media:rating></item></channel></rss>"
    }
}
