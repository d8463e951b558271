/*
 * Runs the worker end to end under Robolectric and checks where the position ends up. A Koin graph
 * supplies a DownloadsRepositoryImpl whose coroutine scope hangs off a job the test owns, along
 * with the use case factory. WorkManager is set up with one background thread, and one request
 * carrying a video id, a position and a title is enqueued. The test polls the work state until it
 * finishes or twenty seconds pass, then reads the position from the "downloads_progress" shared
 * preferences under the video id. The teardown joins the repository's children before stopping
 * Koin.
 */
package com.prinoza.android.tveapps.feature.workmanager

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepositoryImpl
import com.prinoza.android.tveapps.core.inject.usecase.UpdateLocalVideoProgressUseCaseFactory
import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Saving the position of a downloaded video: the worker, run by WorkManager, through the use case into the downloads repository. */
@RunWith(RobolectricTestRunner::class)
class UpdateLocalProgressWorkerTest {

    /**
     * Parent of the repository's scope. Because it is a SupervisorJob, one failing child does not
     * cancel its siblings, and tearDown can reach every child through it.
     */
    private val repositoryJob = SupervisorJob()

    @After
    fun tearDown() {
        // the repository refreshes its list in the background: let that finish while the app still exists
        runBlocking { repositoryJob.children.toList().joinAll() }
        // Koin is stopped last, after the join. startKoin in the next test fails if a Koin context
        // is still running.
        stopKoin()
    }

    @Test
    fun workerStoresTheWatchedPositionOfTheDownload() {
        val context = RuntimeEnvironment.getApplication()
        // A config source that never has a config: its flow holds null and both fetch calls return
        // null.
        val noConfig = object : ConfigRepository {
            override val configFlow = MutableStateFlow(null)
            override suspend fun fetchConfig() = null
            override suspend fun getConfig() = null
        }
        val settings = SettingsRepositoryImpl(PreferenceDataStoreFactory.create { File(context.filesDir, "test.preferences_pb") })
        startKoin {
            modules(module {
                single<DownloadsRepository> {
                    // The scope joins the test job with the IO dispatcher. The repository's
                    // background work therefore runs off the test thread, yet tearDown can still
                    // reach it through repositoryJob.
                    DownloadsRepositoryImpl(CoroutineScope(repositoryJob + Dispatchers.IO), context, Moshi.Builder().build(), noConfig, settings)
                }
                // Registered as a factory, so each lookup builds a new use case from the
                // definition.
                factory(definition = UpdateLocalVideoProgressUseCaseFactory)
            })
        }
        val background = Executors.newSingleThreadExecutor()
        // One single-thread executor serves as both the work executor and the task executor, so
        // work and WorkManager's internal tasks run one at a time on a thread apart from the test
        // thread.
        WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(context.packageName).setExecutor(background).setTaskExecutor(background).build())
        val request = OneTimeWorkRequestBuilder<UpdateLocalProgressWorker>()
            .setInputData(UpdateLocalProgressWorker.workDataOf("video-42", 754L, "Episode 3"))
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)

        // get() blocks on the future until the current WorkInfo is available.
        var info = workManager.getWorkInfoById(request.id).get()
        val deadline = System.currentTimeMillis() + 20_000
        // The loop polls until the state is finished (succeeded, failed or cancelled) or 20_000 ms
        // have passed. A timeout leaves an unfinished state, which the assertion below then
        // reports.
        while (!info.state.isFinished && System.currentTimeMillis() < deadline) {
            // Robolectric holds main-looper tasks until the looper is idled, so anything posted to
            // the main thread would otherwise never run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            info = workManager.getWorkInfoById(request.id).get()
        }

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        val progress = context.getSharedPreferences("downloads_progress", Context.MODE_PRIVATE)
        // The default of -1 is returned when the key is absent, so a missing write fails
        // differently from a stored 754.
        assertEquals(754L, progress.getLong("video-42", -1))
    }
}
