/*
 * Builds the movie and series detail view models through the app's definitions on YogaKoin's scope
 * and checks their state flows by polling with yoga.settle. Each test first calls fetchDetailData,
 * waits for the state, asserts on it, and then drives an action (My List add and remove, a
 * newsletter sign-up or a season switch) and waits again. awaitCard and awaitEpisodes wrap the
 * pattern of waiting for a Success value and then unwrapping it. tearDown clears the preferences
 * store before closing the container.
 */
package com.prinoza.android.tveapps.feature.detail

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.program.Episode
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.UpdateFeedsUseCase
import com.prinoza.android.tveapps.feature.detail.program.movie.MovieDetailViewModel
import com.prinoza.android.tveapps.feature.detail.series.SeriesDetailViewModel
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.inject.MovieDetailViewModelFactory
import com.prinoza.android.tveapps.inject.SeriesDetailViewModelDefinition
import com.prinoza.android.tveapps.models.DeferredData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The movie and series detail view models as the app's definitions build them, over its modules
 * answered by the yoga stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DetailViewModelsTest {
    /**
     * JUnit makes one instance per test method, so each test gets its own container, which
     * tearDown closes.
     */
    private val yoga = YogaKoin()

    /** The preferences store is one per process: the profile and newsletters set here go with the test. */
    @After
    fun tearDown() {
        // The store is reached through yoga.koin, so it is cleared before yoga.close(); edit
        // suspends, hence runBlocking.
        runBlocking { yoga.koin.get<DataStore<Preferences>>().edit { it.clear() } }
        yoga.close()
    }

    @Test
    fun movieDetailShowsTheMovieWithWhatYouMayAlsoLikeAndAddsItToAndRemovesItFromMyList() {
        // Signed in to a profile, which My List needs: the profile the SSO repository keeps.
        runBlocking {
            yoga.koin.get<DataStore<Preferences>>().edit {
                // Written before fetchDetailData and addToMyList run, so the view model finds this
                // uid and signature under the key "profile_user".
                it[stringPreferencesKey("profile_user")] = """{"uid":"u1","signature":"sig1"}"""
            }
        }
        // parametersOf(null) hands the factory a single null parameter.
        val viewModel = MovieDetailViewModelFactory(yoga.scope, parametersOf(null))

        viewModel.fetchDetailData("movie-2")
        // The card holds AddButton only while movie-2 is not in My List, so this also checks the
        // starting state.
        assertEquals("Night Train", awaitCard(viewModel) { ActionButton.AddButton in it.buttons }.title)
        yoga.settle { viewModel.extrasState.value.isNotEmpty() }
        // single() throws unless the extras hold exactly one section, and the cast throws unless
        // that section is a StandardSection.
        val youMayAlsoLike = viewModel.extrasState.value.single() as ListItem.StandardSection
        assertEquals(listOf("movie-1"), youMayAlsoLike.items.map { it.metaInfo.assetId })

        viewModel.addToMyList()
        awaitCard(viewModel) { ActionButton.RemoveButton in it.buttons }
        // Checks the repository directly, with the content type "Movie", instead of relying only
        // on the card's button.
        assertTrue(runBlocking { yoga.koin.get<VideoRepository>().existInMyList("movie-2", "Movie") })

        viewModel.removeFromMyList()
        // The card goes back to AddButton, so the add and remove complete a round trip.
        awaitCard(viewModel) { ActionButton.AddButton in it.buttons }
    }

    @Test
    fun aMovieWithANewsletterSignsTheAddressUp() {
        // The newsletters the splash screen loads at start.
        runBlocking { yoga.koin.get<UpdateFeedsUseCase>()(Unit) }
        // The newsletters are loaded before the view model is built, as they would be at start.
        val viewModel = MovieDetailViewModelFactory(yoga.scope, parametersOf(null))

        viewModel.fetchDetailData("movie-2")
        yoga.settle { viewModel.newsletterState.value != null }
        assertEquals("Night Train newsletter", viewModel.newsletterState.value?.title)
        viewModel.signUpNewsletter("viewer@mail.example")
        // Waits for Success; the cast below throws if the state is anything else.
        yoga.settle { viewModel.newsletterResponseState.value is DeferredData.Success }
        assertEquals("Thanks for signing up!", (viewModel.newsletterResponseState.value as DeferredData.Success).data.message)
    }

    @Test
    fun seriesDetailListsItsSeasonsInOrderAndSwitchesEpisodesWithTheSeason() {
        // The definition takes three parameters, given here as false, "" and false.
        val viewModel = SeriesDetailViewModelDefinition(yoga.scope, parametersOf(false, "", false))

        viewModel.fetchDetailData("series-1")
        yoga.settle { viewModel.seasons.value.isNotEmpty() }
        assertEquals(listOf(1, 2), viewModel.seasons.value.map { it.seasonNumber })
        // The first list shown holds season 1's episodes.
        assertEquals(listOf("Arrival", "Storm"), awaitEpisodes(viewModel).map { it.title })

        // The first list was season 1's and this one differs, so the argument 1 picks the second
        // entry of seasons, season number 2.
        viewModel.selectSeason(1)
        assertEquals(listOf("Return"), awaitEpisodes(viewModel).map { it.title })
    }

    private fun awaitEpisodes(viewModel: SeriesDetailViewModel): List<Episode> {
        // Waits only for Success, so an empty episode list would pass this wait.
        yoga.settle { viewModel.episodes.value is DeferredData.Success }
        return (viewModel.episodes.value as DeferredData.Success).data
    }

    private fun awaitCard(viewModel: MovieDetailViewModel, condition: (PriorityFeatureCard.Data) -> Boolean): PriorityFeatureCard.Data {
        // The condition runs only on a Success value; otherwise ?.let yields null, and == true
        // turns that into false, so settle keeps waiting.
        yoga.settle { (viewModel.featureState.value as? DeferredData.Success)?.data?.let(condition) == true }
        return (viewModel.featureState.value as DeferredData.Success).data
    }
}
