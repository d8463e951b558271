/*
 * Builds player details for a live channel from its current and next slot. Every value is read
 * through null-safe chains, so a null NowPlaying, a missing slot or a missing program still yields
 * details: strings are empty, the type is LIVE and long-form is set. The private Program
 * extensions below read a field from whichever of the four program subtypes is present. This lets
 * invoke treat an episode, movie, series or special alike.
 */
package com.prinoza.android.tveapps.core.domain.mapper.player

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailImage
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import graphql.core.model.Episode
import graphql.core.model.Images
import graphql.core.model.Movie
import graphql.core.model.NowPlaying
import graphql.core.model.Program
import graphql.core.model.Series
import graphql.core.model.Special

/**
 * Maps what the live channel plays now (and next) into the player's details. The stream is the
 * live TV url of the loaded config; the network is the brand's when the program names none.
 */
class LiveTvDomainMapper(
    private val configRepository: ConfigRepository,
    private val buildProvider: BuildProvider,
    private val platformProvider: PlatformProvider,
) : DomainMapper<NowPlaying?, VideoDetails> {
    /**
     * Title, names, rating and images all come from the current slot's program; the up-next show
     * name is read from next's own program.
     */
    override fun invoke(model: NowPlaying?): VideoDetails {
        val now = model?.nowPlaying
        val next = model?.upNext
        val program = now?.program
        // title and episodeName get the same decoded text. publicUrl is read from the config
        // flow's value at call time, so it is null if no config has loaded yet.
        return VideoDetails(
            id = now?.id.orEmpty(),
            programId = program?.id.orEmpty(),
            title = program?.title?.fromHtml().orEmpty(),
            showName = program?.showName?.fromHtml().orEmpty(),
            episodeName = program?.title?.fromHtml().orEmpty(),
            rating = program?.rating.orEmpty(),
            network = program?.network ?: buildProvider.brand.name,
            previewImageUrl = platformProvider.getDetailImage(program?.images),
            publicUrl = configRepository.configFlow.value?.vendor?.livetv?.url,
            videoContentType = VideoContentType.LIVE,
            startDate = now?.startTime.orEmpty(),
            endDate = now?.endTime.orEmpty(),
            upNextStartDate = next?.startTime.orEmpty(),
            upNextEndDate = next?.endTime.orEmpty(),
            upNextShowName = next?.program?.showName?.fromHtml().orEmpty(),
            isLongForm = true,
        )
    }

    /**
     * Each of these getters is a when with no else that covers the four subtypes, so adding a
     * Program subtype stops them compiling until it gets a branch.
     */
    private val Program.id: String
        get() = when (this) {
            is Episode -> id
            is Movie -> id
            is Series -> id
            is Special -> id
        }

    private val Program.title: String?
        get() = when (this) {
            is Episode -> title
            is Movie -> title
            is Series -> title
            is Special -> title
        }

    /** An episode's show is its series; other programs are their own show. */
    private val Program.showName: String?
        get() = (this as? Episode)?.series?.title ?: title

    private val Program.rating: String?
        get() = when (this) {
            is Episode -> rating
            is Movie -> rating
            is Series -> rating
            is Special -> rating
        }

    /**
     * A null here, including when there is no program, makes invoke fall back to the brand name.
     */
    private val Program.network: String?
        get() = when (this) {
            is Episode -> network
            is Movie -> network
            is Series -> network
            is Special -> network
        }

    /**
     * When the slot has no program, this is never reached and null goes on to getDetailImage.
     */
    private val Program.images: Images?
        get() = when (this) {
            is Episode -> images
            is Movie -> images
            is Series -> images
            is Special -> images
        }
}
