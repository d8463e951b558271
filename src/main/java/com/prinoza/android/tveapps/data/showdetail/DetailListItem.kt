/*
 * Turns GraphQL Episode and Video records, or another DetailListItem, into a ListItem whose fields
 * are never null, for use in detail lists. Each constructor fills every property from its source.
 * Where the source is null it uses an empty string, zero, Int.MIN_VALUE or true instead. Duration
 * and progress are kept internally in milliseconds and converted to the caller's unit on read, so
 * every constructor must convert its source values to milliseconds first.
 */
package com.prinoza.android.tveapps.data.showdetail

import graphql.core.model.Episode
import graphql.core.model.Video
import graphql.core.model.VideoType
import java.util.concurrent.TimeUnit

class DetailListItem : ListItem {

    /**
     * TimeUnit.convert truncates toward zero, so a stored 1500 ms read in SECONDS returns 1.
     */
    override fun getDuration(unit: TimeUnit): Long {
        return unit.convert(duration, TimeUnit.MILLISECONDS)
    }

    override fun getProgress(unit: TimeUnit): Long {
        return unit.convert(progress, TimeUnit.MILLISECONDS)
    }

    override var detailTitle = ""
        private set

    override var id = ""
        private set

    override var analyticsMediaTitle = ""
        private set

    override var analyticsVideoCategory = ""
        private set

    /**
     * Int.MIN_VALUE marks an unknown episode number, and the Video constructor always leaves it at
     * that value.
     */
    override var episodeCount = Int.MIN_VALUE
        private set

    override var seasonNumber = 0
        private set

    /**
     * Defaults to true, so content whose gating is unknown is treated as behind the wall.
     */
    override var isBehindWall = true
        private set

    override var isPreview: Boolean = false
        private set

    override var description = ""
        private set

    override var rating = ""
        private set

    override var image = ""
        private set

    /**
     * Held in milliseconds. Outside the copy constructor it is read only through getDuration.
     */
    private var duration: Long = 0

    private var progress: Long = 0

    override var airDate = 0L
        private set

    override var expirationDate = 0L
        private set

    /**
     * This is the only property with a public setter, so callers can change playlist membership
     * after construction.
     */
    override var isInPlaylist = false

    override var detailType: ItemType = ItemType.LONG_FORM_ITEM
        private set

    private var playlistNameValue: String? = null

    /**
     * A null stored name reads as an empty string.
     */
    override val playlistName: String
        get() = playlistNameValue ?: ""

    fun setPlaylistName(playlistName: String?) {
        playlistNameValue = playlistName
    }

    /**
     * Copies every field except the playlist name, which starts out null. detailType is always set
     * to ITEM_DETAILS, whatever the source's type was.
     */
    constructor(entity: DetailListItem) {
        detailTitle = entity.detailTitle
        id = entity.id
        analyticsMediaTitle = entity.analyticsMediaTitle
        analyticsVideoCategory = entity.analyticsVideoCategory
        episodeCount = entity.episodeCount
        seasonNumber = entity.seasonNumber
        isBehindWall = entity.isBehindWall
        isPreview = entity.isPreview
        description = entity.description
        rating = entity.rating
        image = entity.image
        duration = entity.duration
        progress = entity.progress
        airDate = entity.airDate
        expirationDate = entity.expirationDate
        isInPlaylist = entity.isInPlaylist
        detailType = ItemType.ITEM_DETAILS
    }

    constructor(entity: Episode, isInPlaylist: Boolean = false) {
        detailTitle = entity.title ?: ""
        id = entity.video?.id ?: ""
        analyticsMediaTitle = entity.video?.analyticsMediaTitle ?: ""
        analyticsVideoCategory = entity.video?.analyticsVideoCategory ?: ""
        // A missing episode number gives the Int.MIN_VALUE marker rather than 0.
        episodeCount = entity.video?.tvSeasonEpisodeNumber ?: Int.MIN_VALUE
        seasonNumber = entity.video?.tvSeasonNumber ?: 0
        isBehindWall = entity.video?.isBehindWall ?: true
        isPreview = entity.video?.videoType == VideoType.PREVIEW
        description = entity.video?.description ?: ""
        rating = entity.video?.rating ?: ""
        image = entity.video?.images?.sizes?.video16x9 ?: ""
        // The source duration is in seconds, so 90 becomes 90000 ms, and getDuration(SECONDS) then
        // returns 90.
        duration = TimeUnit.MILLISECONDS.convert(entity.video?.duration ?: 0L, TimeUnit.SECONDS)
        // The position is multiplied by 1000 to match the millisecond storage read by getProgress.
        // Missing progress gives 0.
        progress = (entity.video?.progress?.position?.toLong() ?: 0L) * 1000
        airDate = entity.video?.originalAirDate ?: 0L
        expirationDate = entity.video?.expirationDate ?: 0L
        this.isInPlaylist = isInPlaylist
        detailType = ItemType.LONG_FORM_ITEM
    }

    constructor(entity: Video) {
        detailTitle = entity.title ?: ""
        id = entity.id
        analyticsMediaTitle = entity.analyticsMediaTitle ?: ""
        analyticsVideoCategory = entity.analyticsVideoCategory ?: ""
        episodeCount = Int.MIN_VALUE
        seasonNumber = entity.tvSeasonNumber ?: 0
        isBehindWall = entity.isBehindWall ?: true
        isPreview = entity.videoType == VideoType.PREVIEW
        description = entity.description ?: ""
        rating = entity.rating ?: ""
        image = entity.images?.sizes?.video16x9 ?: ""
        duration = TimeUnit.MILLISECONDS.convert(entity.duration ?: 0L, TimeUnit.SECONDS)
        progress = (entity.progress?.position?.toLong() ?: 0L) * 1000
        airDate = entity.originalAirDate ?: 0L
        expirationDate = entity.expirationDate ?: 0L
        // A null isLongForm counts as short form.
        detailType = if (entity.isLongForm == true) ItemType.LONG_FORM_ITEM else ItemType.SHORT_FORM_ITEM
    }
}
