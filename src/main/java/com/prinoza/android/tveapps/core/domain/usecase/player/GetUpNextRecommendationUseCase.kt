/*
 * Turns a playlist slug into the watch items shown when a video ends, fetching from the video
 * repository and converting with the mapper in one step.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.UpNextRecommendationsDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** The items recommended when a video ends: the playlist named by the params (its slug). */
class GetUpNextRecommendationUseCase(
    private val videoRepository: VideoRepository,
    private val upNextRecommendationsDomainMapper: UpNextRecommendationsDomainMapper,
) : UseCase<String, List<WatchItem>>() {

    /**
     * The slug goes to the repository unchecked, even when it is empty.
     */
    override suspend fun run(params: String): List<WatchItem> =
        upNextRecommendationsDomainMapper(videoRepository.getUpNextRecommendations(params))
}
