/*
 * Rebuilds player VideoDetails from a stored DownloadVideoDetails field for field, undoing each
 * step VideoDetailsToJsonModelMapper takes. Plain numbers are wrapped back into Second, the stored
 * progress into PercentProgress, and stored enums are looked up by constant name. A field added to
 * VideoDetails must be given a matching line here and in the other mapper to survive a download.
 */
package com.prinoza.android.tveapps.core.domain.mapper.download

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadVideoDetails
import com.prinoza.android.tveapps.core.domain.model.player.Chapter
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.utils.model.Second
import graphql.core.model.VideoType

/**
 * Turns the details stored with a download back into the player's details, for offline playback.
 */
class DownloadVideoDetailsToDomainModel : DomainMapper<DownloadVideoDetails, VideoDetails> {
    /**
     * The enum lookups need the download enums and the player enums to share constant names:
     * valueOf throws IllegalArgumentException for a name the target enum lacks. chapters and type
     * stay null when stored as null, and an empty chapter list stays empty. Each chapter is
     * rebuilt with its start and end wrapped in Second and its position unchanged, in the stored
     * order. Every other field is copied as is.
     */
    override fun invoke(model: DownloadVideoDetails): VideoDetails = VideoDetails(
        id = model.id,
        programId = model.programId,
        title = model.title,
        logo = model.logo,
        seasonAndEpisode = model.seasonAndEpisode,
        showName = model.showName,
        episodeName = model.episodeName,
        duration = Second(model.duration),
        progressPosition = Second(model.progressPosition),
        percentageProgress = PercentProgress(model.percentageProgress.value),
        isLongForm = model.isLongForm,
        isBehindWall = model.isBehindWall,
        restrictionId = model.restrictionId,
        rating = model.rating,
        genres = model.genres,
        genresList = model.genresList,
        info = model.info,
        description = model.description,
        airDate = model.airDate,
        amazonA9Genres = model.amazonA9Genres,
        network = model.network,
        endCreditsStartTime = Second(model.endCreditsStartTime),
        previewImageUrl = model.previewImageUrl,
        publicUrl = model.publicUrl,
        videoContentType = VideoContentType.valueOf(model.videoContentType.name),
        episodeNumber = model.episodeNumber,
        seasonNumber = model.seasonNumber,
        chapters = model.chapters?.map { Chapter(Second(it.startTime), Second(it.endTime), it.position) },
        type = model.type?.let { VideoType.valueOf(it.name) },
        daysSincePremiere = model.daysSincePremiere,
        daysSinceAvailable = model.daysSinceAvailable,
        pplId = model.pplId,
        startDate = model.startDate,
        endDate = model.endDate,
        upNextStartDate = model.upNextStartDate,
        upNextEndDate = model.upNextEndDate,
        upNextShowName = model.upNextShowName,
        analyticsMediaTitle = model.analyticsMediaTitle,
        analyticsVideoCategory = model.analyticsVideoCategory,
        isFastFollow = model.isFastFollow,
        supplierName = model.supplierName,
        playListName = model.playListName,
        isPlayListMyList = model.isPlayListMyList,
        supportAudioDescription = model.supportAudioDescription,
        seriesId = model.seriesId,
    )
}
