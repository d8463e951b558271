/*
 * Checks that IsCcpaApplicableUseCase answers from the config alone. With the same
 * PolicyRepository, the default config gives false, and a config whose SourcePoint names a CCPA
 * privacy manager id gives true.
 */
package com.prinoza.android.tveapps.core.domain.usecase.privacypolicy

import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import graphql.core.model.SourcePoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings offer the privacy manager only where the config names the CCPA one. */
@RunWith(RobolectricTestRunner::class)
class IsCcpaApplicableTest {

    @Test
    fun applicableOnlyWithTheConfigsCcpaPrivacyManager() = runBlocking {
        val config = TestConfig.config("BASE" to "")
        val policy = PolicyRepository(RuntimeEnvironment.getApplication())
        // Only the vendor's sourcepoint changes, and it gains a ccpaPMID.
        val withManager = config.copy(vendor = config.vendor.copy(sourcepoint = SourcePoint(ccpaPMID = "pm-1")))

        // Both calls share one PolicyRepository, so the two answers differ only by config.
        assertEquals(DataResult.Success(false), IsCcpaApplicableUseCase(policy, GetConfigUseCase(TestConfig.repository(config)))(Unit))
        assertEquals(DataResult.Success(true), IsCcpaApplicableUseCase(policy, GetConfigUseCase(TestConfig.repository(withManager)))(Unit))
    }
}
