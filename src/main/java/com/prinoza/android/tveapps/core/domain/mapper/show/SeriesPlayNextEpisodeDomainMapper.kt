package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.Video

/**
 * Maps the episode a series continues with into the player's details. Without one, the details
 * are empty (no id).
 */
class SeriesPlayNextEpisodeDomainMapper(
    private val resProvider: ResProvider,
) : DomainMapper<Video?, VideoDetails> {
    override fun invoke(data: Video?): VideoDetails =
        data?.let { VideoDetailsDomainMapper(resProvider)(it) } ?: VideoDetails()
}
