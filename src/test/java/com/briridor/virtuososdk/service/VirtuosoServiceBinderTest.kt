package com.briridor.virtuososdk.service

import com.briridor.virtuososdk.interfaces.IServiceRequestCallback
import com.briridor.virtuososdk.interfaces.IVirtuosoService
import com.briridor.virtuososdk.internal.impl.service.ServiceCallback
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VirtuosoServiceBinderTest {

    private class Callback : IServiceRequestCallback.Stub() {
        val results = LinkedBlockingQueue<Pair<Boolean, Int>>()
        override fun onSuccess(result: Int, message: String?) { results.add(true to result) }
        override fun onFailure(result: Int, message: String?) { results.add(false to result) }
        fun next() = results.poll(5, SECONDS)
    }

    @Test
    fun oneBackgroundDownloadRequestRunsAtATimeAndCanBeStopped() {
        val service = IVirtuosoService.Stub.asInterface(
            Robolectric.buildService(VirtuosoService::class.java).create().get().onBind(null)
        )
        val idle = Callback()
        service.stopBackgroundDownloadRequest(idle)
        assertEquals(false to ServiceCallback.REMOTE_SERVICE_NOT_RUNNING, idle.next())

        val first = Callback()
        val second = Callback()
        service.startBackgroundDownloadRequest(first, 60)
        service.startBackgroundDownloadRequest(second, 60)
        assertEquals(false to ServiceCallback.REMOTE_SERVICE_ALREADY_IN_USE, second.next())

        val stop = Callback()
        service.stopBackgroundDownloadRequest(stop)
        assertEquals(true to ServiceCallback.SUCCESS, stop.next())
        assertEquals(true to ServiceCallback.CANCELLED, first.next())
    }
}
