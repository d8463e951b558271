/*
 * Checks the platform MobilePlatformProvider reports against the smallest-width qualifier that
 * Robolectric applies. At 360dp it reports the mobile platform, counts as portable and not as TV.
 * At 600dp it reports a tablet.
 */
package com.prinoza.android.tveapps.utils.providers

import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.isPortable
import com.prinoza.android.tveapps.provider.isTv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MobilePlatformProviderTest {

    /**
     * Built anew on each call from the application context, so every read sees the qualifiers
     * configured for the test.
     */
    private fun provider() = MobilePlatformProvider(ApplicationProvider.getApplicationContext())

    @Test
    @Config(qualifiers = "sw360dp")
    fun `a phone screen is the mobile platform`() {
        assertEquals(Platform.MOBILE, provider().platform)
        assertTrue(provider().isPortable())
        assertFalse(provider().isTv)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun `a screen of 600dp and more is a tablet`() {
        assertEquals(Platform.TABLET, provider().getPlatform())
    }
}
