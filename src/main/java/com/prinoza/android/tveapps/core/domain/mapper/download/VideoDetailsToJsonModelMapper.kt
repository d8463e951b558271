/*
 * Flattens player VideoDetails into the DownloadVideoDetails stored with a download. Second values
 * are unwrapped through value, progress becomes DownloadPercentProgress, and enums are re-created
 * in the download enums by constant name. DownloadVideoDetailsToDomainModel reverses each step, so
 * the two mappers must change together.
 */
package com.prinoza.android.tveapps.core.domain.mapper.download

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadChapter
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadPercentProgress
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadVideoContentType
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadVideoDetails
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadVideoType
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails

/**
 * Turns a video's player details into the plain form stored with its download (seconds as longs,
 * enums by name). The placeholder image is set by the caller.
 */
class VideoDetailsToJsonModelMapper : DomainMapper<VideoDetails, DownloadVideoDetails> {
    /**
     * Every field not converted below is copied as is. valueOf throws IllegalArgumentException
     * when a VideoContentType or VideoType constant has no same-named download constant, so each
     * new player constant needs a twin there. chapters keep null as null and map each chapter, in
     * order, to its start and end seconds and its position; a null type stays null. For example, a
     * duration of Second(90) is stored as 90 and read back as Second(90).
     */
    override fun invoke(model: VideoDetails): DownloadVideoDetails = DownloadVideoDetails(
        id = model.id,
        programId = model.programId,
        title = model.title,
        logo = model.logo,
        seasonAndEpisode = model.seasonAndEpisode,
        showName = model.showName,
        episodeName = model.episodeName,
        duration = model.duration.value,
        progressPosition = model.progressPosition.value,
        percentageProgress = DownloadPercentProgress(model.percentageProgress.value),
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
        endCreditsStartTime = model.endCreditsStartTime.value,
        previewImageUrl = model.previewImageUrl,
        publicUrl = model.publicUrl,
        videoContentType = DownloadVideoContentType.valueOf(model.videoContentType.name),
        episodeNumber = model.episodeNumber,
        seasonNumber = model.seasonNumber,
        chapters = model.chapters?.map { DownloadChapter(it.startTime.value, it.endTime.value, it.position) },
        type = model.type?.let { DownloadVideoType.valueOf(it.name) },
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
