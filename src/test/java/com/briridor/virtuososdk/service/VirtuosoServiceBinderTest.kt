/*
 * Exercises VirtuosoService through its AIDL binder and through DownloaderServiceClient under
 * Robolectric. Answers arrive through callback stubs that queue them, so each assertion can wait
 * for a reply that may come from another thread. The first test checks that only one background
 * download request holds the service at a time and that stopping it answers both the stopper and
 * the stopped request. The second test checks that a client call leaves no bound connection once
 * it is answered.
 */
package com.briridor.virtuososdk.service

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.briridor.virtuososdk.interfaces.IServiceRequestCallback
import com.briridor.virtuososdk.interfaces.IVirtuosoService
import com.briridor.virtuososdk.internal.impl.service.DownloaderServiceClient
import com.briridor.virtuososdk.internal.impl.service.ServiceCallback
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VirtuosoServiceBinderTest {

    /**
     * Extends the AIDL stub so it can be passed to the service; each answer is queued as
     * (succeeded, code).
     */
    private class Callback : IServiceRequestCallback.Stub() {
        val results = LinkedBlockingQueue<Pair<Boolean, Int>>()
        override fun onSuccess(result: Int, message: String?) { results.add(true to result) }
        override fun onFailure(result: Int, message: String?) { results.add(false to result) }
        /**
         * Waits up to 5 s and returns null on timeout, which then fails the assertion that
         * compares it.
         */
        fun next() = results.poll(5, SECONDS)
    }

    @Test
    fun oneBackgroundDownloadRequestRunsAtATimeAndCanBeStopped() {
        val service = IVirtuosoService.Stub.asInterface(
            Robolectric.buildService(VirtuosoService::class.java).create().get().onBind(null)
        )
        val idle = Callback()
        service.stopBackgroundDownloadRequest(idle)
        // Stopping when no request is running fails with REMOTE_SERVICE_NOT_RUNNING.
        assertEquals(false to ServiceCallback.REMOTE_SERVICE_NOT_RUNNING, idle.next())

        val first = Callback()
        val second = Callback()
        service.startBackgroundDownloadRequest(first, 60)
        service.startBackgroundDownloadRequest(second, 60)
        // While the first request holds the service, a second start fails at once with
        // REMOTE_SERVICE_ALREADY_IN_USE, and the first gets no answer yet.
        assertEquals(false to ServiceCallback.REMOTE_SERVICE_ALREADY_IN_USE, second.next())

        val stop = Callback()
        service.stopBackgroundDownloadRequest(stop)
        // Each callback has its own queue, so the order of these two waits does not matter: the
        // stopper succeeds, and the stopped request is answered as a success carrying CANCELLED.
        assertEquals(true to ServiceCallback.SUCCESS, stop.next())
        assertEquals(true to ServiceCallback.CANCELLED, first.next())
    }

    @Test
    fun aClientCallUnbindsItsConnectionOnceAnswered() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Makes bindService to the VirtuosoService component connect to this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VirtuosoService::class.java),
            Robolectric.buildService(VirtuosoService::class.java).create().get().onBind(null))

        // The direct executor runs the client's work on the calling thread; the request answers at
        // once with SUCCESS.
        val result = DownloaderServiceClient(app, MoreExecutors.directExecutor())
            .execute { _, callback -> callback.onSuccess(ServiceCallback.SUCCESS, "OK") }
        // Runs the main looper so the connection callbacks that Robolectric posts there are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ServiceCallback.SUCCESS, result.get(5, SECONDS).code)
        // No connection is left bound once the call has been answered.
        assertEquals(0, shadowOf(app).boundServiceConnections.size)
    }
}
