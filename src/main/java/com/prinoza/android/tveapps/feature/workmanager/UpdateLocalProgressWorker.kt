/*
 * Saves a video's watch progress locally as a WorkManager coroutine job. doWork first tries to run
 * as a foreground job with a notification, and carries on if that fails. It then passes the stored
 * position through getSecond and hands it, with the video id, to the injected use case on the IO
 * dispatcher. A success ends the work, and any other result asks WorkManager to retry. Callers
 * build the input with the companion's workDataOf so the keys match.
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
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateLocalVideoProgressUseCase
import com.prinoza.android.tveapps.utils.model.getSecond
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UpdateLocalProgressWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {

    private val updateLocalVideoProgressUseCase: UpdateLocalVideoProgressUseCase by inject()

    /**
     * A missing id becomes an empty string. The id also sets the notification id.
     */
    private val videoId: String by lazy { inputData.getString(KEY_VIDEO_ID) ?: "" }

    override suspend fun doWork(): Result {
        try {
            // Failure here is only logged, so the progress is still saved without a foreground
            // notification.
            setForeground(getForegroundInfo())
        } catch (error: Exception) {
            Timber.e(error)
        }

        val result = withContext(Dispatchers.IO) {
            val currentProgress = inputData.getLong(KEY_CURRENT_PROGRESS, 0L).getSecond()
            val params = UpdateLocalVideoProgressUseCase.Params(videoId, currentProgress)
            updateLocalVideoProgressUseCase(params)
        }

        // Any non-success result leads to a retry with the same input data.
        return if (result is DataResult.Success) Result.success() else Result.retry()
    }

    /**
     * The id is the hash of videoId, so two jobs for the same video use the same notification id.
     */
    override suspend fun getForegroundInfo() =
        ForegroundInfo(videoId.hashCode(), createNotification())

    private fun createNotification(): Notification {
        // The channel must exist before the notification is built. Creating it again with the same
        // id does not make a duplicate.
        createNotificationChannel()

        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                applicationContext.resources, R.mipmap.ic_launcher
            )
        )
        val name = inputData.getString(KEY_NAME)
        // With no name, the notification has no title.
        if (!name.isNullOrEmpty()) {
            builder.setContentTitle(name)
        }
        builder.setContentText(CHANNEL_DESCRIPTION)
        builder.setAutoCancel(true)
        return builder.build()
    }

    private fun createNotificationChannel() {
        val channel =
            NotificationChannel(CHANNEL_ID, CHANNEL_DESCRIPTION, NotificationManager.IMPORTANCE_DEFAULT)

        channel.description = "Save video watch progress."

        val manager = ContextCompat.getSystemService(applicationContext, NotificationManager::class.java)

        // If the manager is null, no channel is registered.
        manager?.createNotificationChannel(channel)
    }

    companion object {
        private const val CHANNEL_ID = "save_video_progress"
        private const val CHANNEL_DESCRIPTION = "Save video watch progress"
        private const val KEY_VIDEO_ID = "video_id"
        private const val KEY_CURRENT_PROGRESS = "current_progress"
        private const val KEY_NAME = "name"

        /**
         * The keys are private, so this is the only way to build input that doWork can read. The
         * inner call takes pairs, so it calls the library workDataOf and not this one.
         */
        fun workDataOf(videoId: String, currentPosition: Long, videoName: String) = workDataOf(
            KEY_VIDEO_ID to videoId,
            KEY_CURRENT_PROGRESS to currentPosition,
            KEY_NAME to videoName
        )
    }
}
