/*
 * Persists a video as a Realm object and converts it to and from the Video model. fromEntity
 * creates a RealmVideo, whose init block has already filled in defaults, then overwrites fields
 * from the entity and appends its chapters as RealmChapter rows. toEntity reads the fields back
 * through the realmGet accessors into a positional Video constructor call and leaves the unstored
 * Video fields null. Chapters make the same trip through RealmChapter.fromCuepoint and toCuePoint,
 * so those conversions must stay in step with this class.
 */
package com.prinoza.android.tveapps.app.database.model

import graphql.core.model.ImageSizes
import graphql.core.model.Images
import graphql.core.model.Video

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmVideoRealmProxyInterface

import java.util.Date

open class RealmVideo : RealmObject(), com_prinoza_android_tveapps_app_database_model_RealmVideoRealmProxyInterface {

    /**
     * Arguments are positional, so their order must match the Video constructor. Inserting or
     * moving one shifts every value after it. originalAirDate, updatedAt and watched are stored
     * but not passed here. The image URL goes into the fifth ImageSizes slot (video16x9), which must
     * stay the slot fromEntity reads it from.
     */
    fun toEntity(): Video = Video(
        `realmGet$id`(),
        `realmGet$type`(),
        `realmGet$title`(),
        `realmGet$description`(),
        null,
        null,
        null,
        `realmGet$expirationDate`(),
        `realmGet$rating`(),
        emptyList(),
        `realmGet$analyticsMediaTitle`(),
        `realmGet$analyticsVideoCategory`(),
        `realmGet$seriesId`(),
        `realmGet$programId`(),
        null,
        `realmGet$isBehindWall`(),
        null,
        `realmGet$isFastFollow`(),
        null,
        `realmGet$isLongForm`(),
        null,
        `realmGet$network`(),
        `realmGet$airDate`(),
        null,
        null,
        null,
        `realmGet$publicUrl`(),
        `realmGet$duration`(),
        `realmGet$endCreditsStartTime`(),
        null,
        null,
        null,
        null,
        `realmGet$seasonNumber`(),
        `realmGet$episodeNumber`(),
        `realmGet$supplierName`(),
        null,
        null,
        Images(
            ImageSizes(
                null,
                null,
                null,
                null,
                `realmGet$imageUrl`()
            )
        ),
        `realmGet$cuePoints`().map { it.toCuePoint() },
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    private var description: String? = null
    private var publicUrl: String? = null
    private var title: String? = null
    private var isBehindWall: Boolean = false
    private var isFastFollow: Boolean = false
    private var programId: String? = null
    private var type: String? = null
    private var imageUrl: String? = null
    private var rating: String? = null
    private var network: String? = null
    /**
     * duration and id are public, unlike the other fields, and fromEntity assigns them directly
     * rather than through their realmSet accessors.
     */
    var duration: Long = 0L
    /**
     * These Long? fields are declared null, become 0 in init, and then take the entity's value in
     * fromEntity.
     */
    private var endCreditsStartTime: Long? = null
    private var airDate: Long? = null
    private var originalAirDate: Long? = null
    private var expirationDate: Long? = null
    /**
     * init stamps updatedAt with the construction time, and fromEntity does not change it. watched
     * stays null unless it is set through its accessor.
     */
    private var updatedAt: Date? = null
    private var watched: Date? = null
    private var seriesId: String? = null
    private var seasonNumber: Int? = null
    private var episodeNumber: Int? = null
    private var isLongForm: Boolean = false
    private var supplierName: String? = null
    private var analyticsMediaTitle: String? = null
    private var analyticsVideoCategory: String? = null
    var id: String = ""
    /**
     * The init block assigns an empty RealmList, so reading it through realmGet$cuePoints in
     * fromEntity or toEntity does not hit an uninitialized property.
     */
    private lateinit var cuePoints: RealmList<RealmChapter>

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below the field declarations; placed above them, the null initializers would run afterwards
     * and undo these defaults. It sets id to empty, the date Longs and the season and episode
     * numbers to 0, cuePoints to an empty list and updatedAt to now.
     */
    init {
        `realmSet$id`("")
        `realmSet$endCreditsStartTime`(0)
        `realmSet$airDate`(0)
        `realmSet$originalAirDate`(0)
        `realmSet$expirationDate`(0)
        `realmSet$seasonNumber`(0)
        `realmSet$episodeNumber`(0)
        `realmSet$cuePoints`(RealmList<RealmChapter>())
        `realmSet$updatedAt`(Date())
    }

    override fun `realmGet$id`(): String {
        return id
    }

    /**
     * Null ids are stored as an empty string, so the non-nullable id is never null.
     */
    override fun `realmSet$id`(id: String?) {
        this.id = id ?: ""
    }

    override fun `realmGet$description`(): String? {
        return description
    }

    override fun `realmSet$description`(description: String?) {
        this.description = description
    }

    override fun `realmGet$publicUrl`(): String? {
        return publicUrl
    }

    override fun `realmSet$publicUrl`(publicUrl: String?) {
        this.publicUrl = publicUrl
    }

    override fun `realmGet$title`(): String? {
        return title
    }

    override fun `realmSet$title`(title: String?) {
        this.title = title
    }

    override fun `realmGet$isBehindWall`(): Boolean {
        return isBehindWall
    }

    override fun `realmSet$isBehindWall`(isBehindWall: Boolean) {
        this.isBehindWall = isBehindWall
    }

    override fun `realmGet$isFastFollow`(): Boolean {
        return isFastFollow
    }

    override fun `realmSet$isFastFollow`(isFastFollow: Boolean) {
        this.isFastFollow = isFastFollow
    }

    override fun `realmGet$programId`(): String? {
        return programId
    }

    override fun `realmSet$programId`(programId: String?) {
        this.programId = programId
    }

    override fun `realmGet$type`(): String? {
        return type
    }

    override fun `realmSet$type`(type: String?) {
        this.type = type
    }

    override fun `realmGet$imageUrl`(): String? {
        return imageUrl
    }

    override fun `realmSet$imageUrl`(imgUrl: String?) {
        imageUrl = imgUrl
    }

    override fun `realmGet$rating`(): String? {
        return rating
    }

    override fun `realmSet$rating`(rating: String?) {
        this.rating = rating
    }

    override fun `realmGet$network`(): String? {
        return network
    }

    override fun `realmSet$network`(network: String?) {
        this.network = network
    }

    override fun `realmGet$duration`(): Long {
        return duration
    }

    override fun `realmSet$duration`(duration: Long) {
        this.duration = duration
    }

    override fun `realmGet$endCreditsStartTime`(): Long? {
        return endCreditsStartTime
    }

    override fun `realmSet$endCreditsStartTime`(endCredits: Long?) {
        this.endCreditsStartTime = endCredits
    }

    override fun `realmGet$airDate`(): Long? {
        return airDate
    }

    override fun `realmSet$airDate`(airDate: Long?) {
        this.airDate = airDate
    }

    override fun `realmGet$originalAirDate`(): Long? {
        return originalAirDate
    }

    override fun `realmSet$originalAirDate`(airDate: Long?) {
        this.originalAirDate = airDate
    }

    override fun `realmGet$expirationDate`(): Long? {
        return expirationDate
    }

    override fun `realmSet$expirationDate`(expiration: Long?) {
        this.expirationDate = expiration
    }

    override fun `realmGet$watched`(): Date? {
        return watched
    }

    override fun `realmSet$watched`(watched: Date?) {
        this.watched = watched
    }

    override fun `realmGet$updatedAt`(): Date? {
        return updatedAt
    }

    override fun `realmSet$updatedAt`(updated: Date?) {
        updatedAt = updated
    }

    override fun `realmGet$seriesId`(): String? {
        return seriesId
    }

    override fun `realmSet$seriesId`(seriesId: String?) {
        this.seriesId = seriesId
    }

    override fun `realmGet$seasonNumber`(): Int? {
        return seasonNumber
    }

    override fun `realmSet$seasonNumber`(seasonNumber: Int?) {
        this.seasonNumber = seasonNumber
    }

    override fun `realmGet$episodeNumber`(): Int? {
        return episodeNumber
    }

    override fun `realmSet$episodeNumber`(episodeNumber: Int?) {
        this.episodeNumber = episodeNumber
    }

    override fun `realmGet$cuePoints`(): RealmList<RealmChapter> {
        return cuePoints
    }

    override fun `realmSet$cuePoints`(cuePoints: RealmList<RealmChapter>) {
        this.cuePoints = cuePoints
    }

    override fun `realmGet$isLongForm`(): Boolean {
        return isLongForm
    }

    override fun `realmSet$isLongForm`(isLongForm: Boolean) {
        this.isLongForm = isLongForm
    }

    override fun `realmGet$supplierName`(): String? {
        return supplierName
    }

    override fun `realmSet$supplierName`(supplierName: String?) {
        this.supplierName = supplierName
    }

    override fun `realmGet$analyticsMediaTitle`(): String? = analyticsMediaTitle

    override fun `realmSet$analyticsMediaTitle`(analyticsMediaTitle: String?) {
        this.analyticsMediaTitle = analyticsMediaTitle
    }

    override fun `realmGet$analyticsVideoCategory`(): String? = analyticsVideoCategory

    override fun `realmSet$analyticsVideoCategory`(analyticsVideoCategory: String?) {
        this.analyticsVideoCategory = analyticsVideoCategory
    }

    companion object {
        /**
         * Builds a new RealmVideo from a Video without adding it to any Realm, so persisting it is
         * left to the caller.
         */
        fun fromEntity(entity: Video): RealmVideo {
            return RealmVideo().apply {
                id = entity.id
                // isBehindWall, isLongForm and isFastFollow are asserted with !!. A Video missing
                // any of them makes fromEntity throw NullPointerException instead of returning.
                `realmSet$isBehindWall`(entity.isBehindWall!!)
                `realmSet$title`(entity.title)
                `realmSet$publicUrl`(entity.publicUrl)
                `realmSet$description`(entity.description)
                `realmSet$type`(entity.videoType)
                `realmSet$programId`(entity.programId)
                // The image URL is taken only from the video16x9 size, and a null images or sizes
                // yields a null imageUrl. toEntity writes it back into that same ImageSizes slot.
                `realmSet$imageUrl`(entity.images?.sizes?.video16x9)
                `realmSet$rating`(entity.rating)
                `realmSet$network`(entity.network)
                // A null duration becomes 0, and a null endCreditsStartTime becomes 0 on the next
                // line. For example, duration null and endCreditsStartTime 90000 store 0 and
                // 90000.
                duration = entity.duration ?: 0
                `realmSet$endCreditsStartTime`(entity.endCreditsStartTime ?: 0L)
                // airDate is filled from entity.originalAirDate, the same value stored in
                // originalAirDate below. toEntity passes airDate back, not originalAirDate.
                `realmSet$airDate`(entity.originalAirDate)
                // Unlike duration and endCreditsStartTime, these nullable values are copied as
                // they are. A null expirationDate or tvSeasonNumber replaces the 0 set in init
                // with null.
                `realmSet$expirationDate`(entity.expirationDate)
                `realmSet$seriesId`(entity.seriesId)
                `realmSet$seasonNumber`(entity.tvSeasonNumber)
                `realmSet$episodeNumber`(entity.tvSeasonEpisodeNumber)
                `realmSet$originalAirDate`(entity.originalAirDate)
                `realmSet$isLongForm`(entity.isLongForm!!)
                `realmSet$isFastFollow`(entity.isFastFollow!!)
                `realmSet$supplierName`(entity.supplierName)
                `realmSet$analyticsMediaTitle`(entity.analyticsMediaTitle)
                `realmSet$analyticsVideoCategory`(entity.analyticsVideoCategory)
                // Chapters are converted one by one by RealmChapter.fromCuepoint and appended to
                // the empty list created in init. Null chapters add nothing and leave the list
                // empty.
                `realmGet$cuePoints`().addAll(
                    entity.chapters?.map { RealmChapter.fromCuepoint(it) } ?: emptyList()
                )
            }
        }
    }
}
