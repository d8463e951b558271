/*
 * Pushes a video's watch progress to a remote store from a WorkManager job that tries to run in
 * the foreground with a notification. Callers build the input with the companion workDataOf and
 * enqueue this worker. doWork first tries to promote itself to foreground, then runs the progress
 * use case on the IO dispatcher with the id, position and duration read from that input. The use
 * case's outcome decides between success and retry.
 */
package com.prinoza.android.tveapps.feature.workmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateRemoteVideoProgressUseCase
import com.prinoza.android.tveapps.utils.model.getSecond
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UpdateProgressWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val updateRemoteVideoProgressUseCase: UpdateRemoteVideoProgressUseCase by inject()
    /**
     * Read lazily from inputData; a missing key falls back to an empty string rather than failing.
     */
    private val videoId by lazy { inputData.getString(KEY_VIDEO_ID) ?: "" }

    override suspend fun doWork(): Result {
        // A failed foreground promotion is only logged, so the progress update still runs as
        // ordinary background work.
        try {
            setForeground(getForegroundInfo())
        } catch (e: Exception) {
            Timber.e(e)
        }

        val result = withContext(Dispatchers.IO) {
            updateRemoteVideoProgressUseCase(
                UpdateRemoteVideoProgressUseCase.Params(
                    videoId = videoId,
                    currentProgressSeconds = inputData.getLong(KEY_CURRENT_PROGRESS, 0).getSecond(),
                    durationSeconds = inputData.getLong(KEY_DURATION, 0).getSecond()
                )
            )
        }

        // Any result other than Success makes WorkManager reschedule the work, and nothing here
        // caps the number of retries.
        return if (result is DataResult.Success) Result.success() else Result.retry()
    }

    /**
     * The notification id is the hash of videoId, so work for the same video reuses one
     * notification slot.
     */
    override suspend fun getForegroundInfo() = ForegroundInfo(
        videoId.hashCode(),
        createNotification()
    )

    private fun createNotification(): Notification {
        // The channel must exist before the notification is posted; creating an existing channel
        // again is a no-op.
        createNotificationChannel()

        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    applicationContext.resources,
                    R.mipmap.ic_launcher
                )
            )
            // The title is set only when a non-empty name was supplied.
            inputData.getString(KEY_NAME)?.takeIf { it.isNotEmpty() }?.let { name ->
               setContentTitle(name)
            }
            setContentText("Save video watch progress")
            setAutoCancel(true)
        }
        return builder.build()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Save video watch progress",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Save video watch progress."
        }
        val notificationManager =
            ContextCompat.getSystemService(applicationContext, NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    companion object {
        private const val CHANNEL_ID = "save_video_progress"
        private const val KEY_VIDEO_ID = "video_id"
        private const val KEY_NAME = "name"
        private const val KEY_CURRENT_PROGRESS = "current_progress"
        private const val KEY_DURATION = "duration"

        /**
         * These keys must match the ones read in doWork; raw positions are stored unchanged and
         * passed through getSecond there.
         */
        fun workDataOf(videoId: String, currentPosition: Long, duration: Long, videoName: String) =
            workDataOf(
                KEY_VIDEO_ID to videoId,
                KEY_CURRENT_PROGRESS to currentPosition,
                KEY_DURATION to duration,
                KEY_NAME to videoName,
            )
    }
}
