/*
 * Runs the app-state use cases against the DataStore provided by localModule, under Robolectric.
 * Each increment of the video session count moves both the profile sign-in prompt and the
 * three-video-view check toward their thresholds, and marking the prompt as displayed turns it off
 * again. The repository is a single and the use cases are factories, so every use case reads and
 * writes the same stored state.
 */
package com.prinoza.android.tveapps.core.domain.usecase.appstate

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.repository.AppStateRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.usecase.IncrementVideoSessionCountUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.SetIsProfileSignInPromptDisplayedUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.ShouldSendThreeVideoViewUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.ShouldShowProfileSignInPromptUseCaseFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStateUseCasesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun videoSessionsAndSignInPromptAreKeptInTheAppDataStore() = runBlocking {
        // Koin is started inside the test, with the Robolectric application as androidContext so
        // that the DataStore can create its file; tearDown stops it after the test.
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(localModule, module {
                single(definition = AppStateRepositoryDefinition)
                factory(definition = IncrementVideoSessionCountUseCaseFactory)
                factory(definition = ShouldSendThreeVideoViewUseCaseFactory)
                factory(definition = ShouldShowProfileSignInPromptUseCaseFactory)
                factory(definition = SetIsProfileSignInPromptDisplayedUseCaseFactory)
            })
        }.koin
        // localModule is a factory: getDataStore must still hand out the one DataStore of the process
        assertSame(koin.get<DataStore<Preferences>>(), koin.get<DataStore<Preferences>>())
        val increment = koin.get<IncrementVideoSessionCountUseCase>()
        val shouldSendThreeViews = koin.get<ShouldSendThreeVideoViewUseCase>()
        val shouldShowPrompt = koin.get<ShouldShowProfileSignInPromptUseCase>()

        // A fresh count gives no prompt. shouldShowPrompt returns a flow, read once with first(),
        // while shouldSendThreeViews returns a DataResult.
        assertEquals(false, shouldShowPrompt(Unit).first())
        // After two sessions the prompt shows, but the three-view check is still false until the
        // third increment.
        repeat(2) { increment(Unit) }
        assertEquals(true, shouldShowPrompt(Unit).first())
        assertEquals(false, shouldSendThreeViews(Unit).getSafeData())
        increment(Unit)
        assertEquals(true, shouldSendThreeViews(Unit).getSafeData())

        // Once the prompt is marked displayed it stays off, even though the count is now three.
        koin.get<SetIsProfileSignInPromptDisplayedUseCase>()(true)
        assertEquals(false, shouldShowPrompt(Unit).first())
    }
}
