package com.prinoza.android.tveapps.utils.providers

import com.prinoza.android.tveapps.base.feature.settings.devoptions.Environment
import com.prinoza.android.tveapps.core.data.common.getDataStore
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApolloParamsProviderTest {

    @Test
    fun serverFollowsTheEnvironmentChosenInTheDeveloperOptions() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val devOptions = DevOptionsRepository(context.getDataStore())
        fun serverUrl() = ApolloParamsProvider(MobilePlatformProvider(context), MobileBuildProvider(), devOptions).serverUrl

        assertEquals("https://yoga.appsvcs.media.example/graphql?brand=lifetime&mode=live&platform=android", serverUrl())
        devOptions.saveCurrentEnvironment(Environment.QA)
        assertEquals("https://qa-yoga.appsvcs.media.example/graphql?brand=lifetime&mode=live&platform=android", serverUrl())
        devOptions.saveCurrentEnvironment(Environment.REVERT)
        assertEquals("https://yoga.appsvcs.media.example/graphql?brand=lifetime&mode=live&platform=android", serverUrl())
    }
}
