package com.briridor.common.repository.interfaces

import android.content.Context

import com.briridor.common.data.events.Event
import com.briridor.common.data.events.data.PlayStatsEventData
import com.briridor.common.data.events.serialized.AppLaunchEventData
import com.briridor.common.data.events.serialized.DownloadBlockedEventData
import com.briridor.common.data.events.serialized.DownloadRequestedEventData
import com.briridor.common.data.events.serialized.FastplayInitiatedEventData
import com.briridor.common.data.events.serialized.GeneralErrorEventData
import com.briridor.common.repository.impl.EventRepositoryImpl
import com.briridor.common.utility.InterfaceSingeltonHolder

import kotlin.jvm.JvmStatic

/**
 * Interface to the Repository for CnC Events
 */
interface IEventRepository {
    /**
     * The holder builds EventRepositoryImpl from a Context; callers only ever see it as
     * IEventRepository.
     */
    companion object : InterfaceSingeltonHolder<IEventRepository, Context, EventRepositoryImpl>(::EventRepositoryImpl) {
        /**
         * Event type codes used as eventType in the lookups below. Events are selected by this
         * number alone, so each code must stay distinct and keep its value.
         */
        const val EVENT_TYPE_APP_LAUNCH                     = 1
        const val EVENT_TYPE_QUEUE_FOR_DOWNLOAD             = 2
        const val EVENT_TYPE_ASSET_REMOVED_FROM_QUEUE       = 3
        const val EVENT_TYPE_DOWNLOAD_START                 = 4
        const val EVENT_TYPE_DOWNLOAD_COMPLETE              = 5
        const val EVENT_TYPE_DOWNLOAD_ERROR                 = 6
        const val EVENT_TYPE_DOWNLOAD_WARNING               = 7
        const val EVENT_TYPE_MAX_ERROR_RESET                = 8
        const val EVENT_TYPE_ASSET_DELETED                  = 9
        const val EVENT_TYPE_ASSET_EXPIRE                   = 10
        const val EVENT_TYPE_PLAY_START                     = 11
        const val EVENT_TYPE_PLAY_STOP                      = 12
        const val EVENT_TYPE_RESET                          = 13
        const val EVENT_TYPE_DOWNLOAD_LIMIT_REACHED         = 14
        const val EVENT_TYPE_PLAYBACK_INITIATED             = 15

        const val EVENT_TYPE_DOWNLOAD_REQUESTED             = 101
        const val EVENT_TYPE_FASTPLAY_TRIGGERED             = 105
        const val EVENT_TYPE_FASTPLAY_ENABLED               = 106
        const val EVENT_TYPE_FASTPLAY_INITIATED             = 107
        const val EVENT_TYPE_GENERAL_ERROR                  = 108
        const val EVENT_TYPE_PLAY_SESSION_STATS             = 110

        const val EVENT_TYPE_DOWNLOAD_BLOCKED               = 199

        /**
         * JvmStatic lets Java call IEventRepository.getInstance(context) directly instead of going
         * through Companion.
         */
        @JvmStatic
        override fun getInstance(arg: Context): IEventRepository = super.getInstance(arg)
    }

    /**
     * Reasons an asset may be removed from the queue
     */
    enum class DeleteReason {
        USER_CHANGE, // The user has changed and this asset belongs to another user
        USER_DELETE, // The user deleted this asset via the sdk
        REMOTE_DELETE, // The asset was remotely deleted
        INTERNAL_DELETE, // the asset was deleted from the sdk backend as a result of being finished with (seen, or passed its non-seen expiry date)
        DOWNLOAD_FAILED // The download failed and will be automatically deleted
    }

    /**
     * Cause passed to createResetEvent.
     */
    enum class ResetReason {
        INSTALL,
        REMOTE_WIPE
    }

    /**
     * Cause passed to createDownloadLimitReachedEvent; each value names the scope the limit was
     * counted over.
     */
    enum class DownloadLimitReachedReason {
        ASSET,      // this is per asset
        ACCOUNT,    // this is per account
        EXTERNAL,   // this is per external id (or device id if an external id does not exist)
        COPIES,     // this is per asset to 1 device
        DEVICE      // this is per device.
    }

   /**
     * Returns a batch of unsent events
     * @param batchSize  Int the number of events to return
     * @param lastId the last non-pending id that has been picked up
     * @return A list of events
     */
    fun getUnsentEventBatch(batchSize:Int, lastId:Int) : List<Event>?

    /**
     * Retrieve events from the database.
     * @param maxEventCount Int how many events to get.
     * @param previousEventId Int the id of the oldest event that should be returned.
     * @return List<Event>? A list of matching Event objects, or null.
     */
    fun getEvents(maxEventCount:Int, previousEventId:Int) : List<Event>?

    /**
     * Get all events.
     * @return List<Event>? A list of matching Event objects, or null.
     */
    fun getEvents() : List<Event>?


    /**
     * Remove events up to the id supplied
     * @param lastId Int the id of the last event to remove
     */
    fun deleteEventsToId (lastId: Int)

    /**
     * Delete all events from the database.
     */
    fun deleteAllEvents()

    /**
     * Delete all events older than timestamp.
     * @param timestamp Long
     */
    fun deleteEventsToTimestamp(timestamp: Long)

    /**
     * Get all events of the specified type.
     * @param eventType Int the type of event.
     * @return List<Event>? a list of matching events, or null
     */
    fun getEventsForEventType (eventType: Int) : List<Event>?

    /**
     * Create event for an app launch
     * @param appLaunchAppId String
     * @param appLaunchAppVersion String
     * @param sdkBuild String
     * @param sdkBuildDate String
     * @param sdkBuildInfo String
     * @param sdkBuildVersion String
     * @param eventData AppLaunchEventData
     */
    fun createAppLaunchEvent (
            appLaunchAppId: String,
            appLaunchAppVersion: String,
            sdkBuild: String,
            sdkBuildDate: String,
            sdkBuildInfo: String,
            sdkBuildVersion: String,
            eventData: AppLaunchEventData
    )

    /**
     * Create event for queue for download
     * @param assetId String
     * @param assetUuid String
     */
    fun createQueueForDownloadEvent(
            assetId: String,
            assetUuid: String
    )

    /**
     * Create an event for asset removed from queue
     * @param assetId String
     * @param assetUuid String
     * @param currentSize Long
     */
    fun createAssetRemovedFromQueueEvent(
            assetId: String,
            assetUuid: String,
            currentSize: Long
    )

    /**
     * Create an event for download start
     * @param assetId String
     * @param assetUuid String
     * @param currentSize Long
     */
    fun createDownloadStartEvent (
            assetId: String,
            assetUuid: String,
            currentSize: Long
    )

    /**
     * Create an event for download complete
     * @param assetId String
     * @param assetUuid String
     * @param currentSize Long
     * @param assetDuration Long
     * @param downloadElapse Double
     */
    fun createDownloadCompleteEvent (
            assetId: String,
            assetUuid: String,
            currentSize: Long,
            assetDuration: Long,
            downloadElapse: Double
    )

    /**
     * Create an event for download error
     * @param assetId String
     * @param assetUuid String
     * @param errorDetail String
     * @param bytesDownloaded Long
     * @param fastplay Boolean
     */
    fun createDownloadErrorEvent (
            assetId: String,
            assetUuid: String,
            errorDetail: String,
            bytesDownloaded: Long,
            fastplay: Boolean
    )

    /**
     * Create an event for download warning
     * @param assetId String
     * @param assetUuid String
     * @param errorDetail String
     * @param bytesDownloaded Long
     */
    fun createDownloadWarningEvent (
            assetId: String,
            assetUuid: String,
            errorDetail: String,
            bytesDownloaded: Long
    )

    /**
     * Create an event for max error reset
     * @param assetId String
     * @param assetUuid String
     */
    fun createMaxErrorResetEvent(
            assetId: String,
            assetUuid: String
    )

    /**
     * Create an event for asset deleted
     * @param assetId String
     * @param assetUuid String
     * @param cause DeleteReason
     */
    fun createAssetDeletedEvent(
            assetId: String,
            assetUuid: String,
            cause: DeleteReason
    )

    /**
     * Create an event for asset expire
     * @param assetId String
     * @param assetUuid String
     */
    fun createAssetExpireEvent(
            assetId: String,
            assetUuid: String
    )

    /**
     * Create an event for play start
     * @param assetId String
     * @param assetUuid String
     * @param ttff Double time to first frame
     */
    fun createPlayStartEvent (
            assetId: String,
            assetUuid: String,
            ttff: Double
    )

    /**
     * Create an event for play stop
     * @param assetId String
     * @param assetUuid String
     * @param secondsPlayed Long
     */
    fun createPlayStopEvent (
            assetId: String,
            assetUuid: String,
            secondsPlayed: Long
    )

    /**
     * Create an event for reset
     * @param cause ResetReason
     */
    fun createResetEvent(cause: ResetReason)

    /**
     * Create an event for download limit reached
     * @param assetId String
     * @param assetUuid String
     * @param cause DownloadLimitReachedReason
     */
    fun createDownloadLimitReachedEvent(
            assetId: String,
            assetUuid: String,
            cause: DownloadLimitReachedReason
    )

    /**
     * Create an event for playback initiated
     * @param assetId String
     * @param assetUuid String
     */
    fun createPlaybackInitiatedEvent(
            assetId: String,
            assetUuid: String
    )

    /**
     * Unlike the older events, the request details travel in eventData rather than as separate
     * parameters.
     */
    fun createDownloadRequestedEvent(
            assetId: String,
            assetUuid: String,
            eventData: DownloadRequestedEventData
    )

    /**
     * Takes only the asset ids, with no further detail.
     */
    fun createFastplayTriggeredEvent(
            assetId: String,
            assetUuid: String
    )

    /**
     * The fastplay figures are plain parameters here, while the initiated event carries a data
     * object.
     */
    fun createFastplayEnabledEvent(
            assetId: String,
            assetUuid: String,
            cacheSize: Long,
            enableTime: Long
    )

    /**
     * The initiated details come from eventData.
     */
    fun createFastplayInitiatedEvent(
            assetId: String,
            assetUuid: String,
            eventData: FastplayInitiatedEventData
    )

    /**
     * Takes no asset ids; any asset detail has to be inside generalErrorEventData.
     */
    fun createGeneralErrorEvent(
            generalErrorEventData: GeneralErrorEventData
    )

    /**
     * assetId and assetUuid default to null, so play stats can be recorded without an asset.
     * Defaults declared on an interface apply to every implementation, which may not declare its
     * own.
     */
    fun createPlayStatsEvent(
        data: PlayStatsEventData,
        assetId: String? = null,
        assetUuid: String? = null
    )

    /**
     * A plain String as the second positional argument resolves to this overload, because String
     * is more specific than String?. To reach the other overload with an asset, pass assetId by
     * name.
     */
    fun createPlayStatsEvent(
        data: PlayStatsEventData,
        playerUrl: String,
        assetId: String? = null,
        assetUuid: String? = null
    )

    /**
     * The blocking details come from eventData.
     */
    fun createDownloadBlockedEvent(
            assetId: String,
            assetUuid: String,
            eventData: DownloadBlockedEventData
    )

    /**
     * Matches on the asset UUID, not assetId. eventType takes one of the EVENT_TYPE codes above.
     */
    fun getEventsForAssetId(eventType: Int, assetUuid: String) : List<Event>?

    fun getEventForAssetInTimeframe(eventType: Int, assetUuid: String, timestamp: Long) : List<Event>?

    fun getEventCountForAssetId(eventType: Int, assetUuid: String) : Int?

}
