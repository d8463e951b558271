/*
 * Parses hand-built JSON replies with SyncResponse.responseFromJson under Robolectric. Each reply
 * is built from the shared header and device fragments.
 */
package com.briridor.common.comms.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backplane's sync answer: a reply without the limits falls back to the minimal sync. */
@RunWith(RobolectricTestRunner::class)
class SyncResponseTest {

    /**
     * The fragments are key-value pairs without braces, so each test can splice them into one
     * object.
     */
    private val header = """"response_header":{"timestamp":1,"response_code":0,"response_string":"ok"}"""
    private val device = """"device_information":{"device_id":"d1","nick_name":"tablet","protocol_version":"0.5",
        "client_version":"4.0","sdk_type":"android","device_model":"m","device_version":"35","download_enabled":true,
        "remote_wipe":false,"last_sync_date":2,"last_modified":3,"created":4}"""

    @Test
    fun aReplyWithoutTheLimitsIsReadAsTheMinimalSyncWithUnsetLimits() {
        val response = SyncResponse.responseFromJson("{$header,$device,\"remote_wipe\":true}")!!

        assertEquals("d1", response.deviceInfo.deviceId)
        assertEquals(0, response.header.code)
        // A reply without limits reads each limit as -1, while the launch frequency becomes 1.
        assertEquals(-1L, response.maxDownloads)
        assertEquals(-1L, response.maxOfflineTime)
        assertEquals(1, response.appLaunchFrequency)
        assertTrue(response.remoteWipe!!)
    }

    @Test
    fun aReplyWithoutTheDeviceIsNoSync() {
        // A reply with only a header gives null rather than a response with empty device data.
        assertNull(SyncResponse.responseFromJson("{$header}"))
    }
}
