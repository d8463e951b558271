package com.prinoza.android.tveapps.feature.detail

import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.base.inject.appBaseModule
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.component.tabs.TabsComponent
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeManager
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.program.Episode
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentTveUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.mapper.mapperModule
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.repository.ConfigRepositoryImplDefinition
import com.prinoza.android.tveapps.core.inject.repository.DownloadsRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.repository.IndexCacheDefinition
import com.prinoza.android.tveapps.core.inject.repository.MvpdRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.repository.NewsletterRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.repository.PlayListRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.repository.ProgramDetailRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.repository.ShowRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.repository.SsoRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.repository.VideoRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.resourcesModule
import com.prinoza.android.tveapps.core.inject.usecase.AddToMyListUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.DownloadVideoUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.ExistInMyListUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.GetMovieDetailUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.GetSeriesContinueWatchVideoUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.GetSeriesMyListUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.GetSeriesSeasonUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.GetSeriesUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.GetYouMayLikePlaylistUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.IsNewsletterAvailableFactory
import com.prinoza.android.tveapps.core.inject.usecase.IsNewsletterNotificationActiveFactory
import com.prinoza.android.tveapps.core.inject.usecase.RemoveFromMyListUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.SubscribeToNewsletterFactory
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.core.utils.DeviceInfoProviderImpl
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.detail.program.movie.MovieDetailViewModel
import com.prinoza.android.tveapps.feature.detail.series.SeriesDetailViewModel
import com.prinoza.android.tveapps.inject.MovieDetailViewModelFactory
import com.prinoza.android.tveapps.inject.SeriesDetailViewModelDefinition
import com.prinoza.android.tveapps.models.DeferredData
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.providers.HtmlProviderImpl
import com.prinoza.android.tveapps.utils.providers.MobileBuildProvider
import com.prinoza.android.tveapps.utils.providers.MobilePlatformProvider
import graphql.inject.graphQLModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.yoga.YogaServer
import java.nio.file.Path

/**
 * The movie and series detail view models as their definitions build them, over the app's
 * repositories and use cases answered by the yoga stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DetailViewModelsTest {
    private val server = Path.of("stubs/yoga-server").let {
        YogaServer(it.resolve("schema.graphqls"), it.resolve("data.json")).start(0)
    }
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(remoteModule, graphQLModule, mapperModule, resourcesModule, localModule, analyticsModule, appBaseModule, module {
                single<ApolloClientParamsProvider> {
                    object : ApolloClientParamsProvider {
                        override val serverUrl = "http://127.0.0.1:${server.port()}/graphql"
                        override val clientName = "test"
                        override val clientVersion = "1"
                        override val showLogs = false
                    }
                }
                single<BuildProvider> { MobileBuildProvider() }
                single<PlatformProvider> { MobilePlatformProvider(get()) }
                single<HtmlProvider> { HtmlProviderImpl() }
                single { CoroutineDispatchersHolder(Dispatchers.IO, Dispatchers.Unconfined) }
                single<CoroutineScope>(appCoroutineScope) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
                factoryOf(::DeviceInfoProviderImpl) bind DeviceInfoProvider::class
                single(definition = IndexCacheDefinition)
                single<ConfigRepository>(definition = ConfigRepositoryImplDefinition)
                factory(definition = ProgramDetailRepositoryDefinition)
                factory(definition = ShowRepositoryDefinition)
                factory(definition = VideoRepositoryDefinition)
                factory(definition = PlayListRepositoryDefinition)
                factory(definition = NewsletterRepositoryDefinition())
                factory(definition = SsoRepositoryDefinition)
                factory(definition = DownloadsRepositoryDefinition)
                factory(definition = MvpdRepositoryDefinition)
                factory<AuthRepository<User>> { AdobeAuthRepository() }
                single {
                    AdobeManager(object : AccessEnablerParamsProvider {
                        override val requestorId = "requestor"
                        override val signedRequestorId = "signed"
                        override val endpoints = emptyList<String>()
                    }, get())
                }
                factory<ObserveCurrentUserUseCase> { ObserveCurrentTveUserUseCase(get(), get()) }
                factoryOf(::IsUserSignInIntoProfileUseCase)
                factoryOf(::GetConfigUseCase)
                factory(definition = DownloadVideoUseCaseFactory)
                factory(definition = AddToMyListUseCaseFactory)
                factory(definition = RemoveFromMyListUseCaseFactory)
                factory(definition = ExistInMyListUseCaseFactory)
                factory(definition = GetMovieDetailUseCaseFactory)
                factory(definition = GetYouMayLikePlaylistUseCaseFactory)
                factory(definition = IsNewsletterAvailableFactory())
                factory(definition = IsNewsletterNotificationActiveFactory())
                factory(definition = SubscribeToNewsletterFactory())
                factory(definition = GetSeriesUseCaseFactory)
                factory(definition = GetSeriesSeasonUseCaseFactory)
                factory(definition = GetSeriesMyListUseCaseFactory)
                factory(definition = GetSeriesContinueWatchVideoUseCaseFactory())
                factory(definition = MovieDetailViewModelFactory)
                factory(definition = SeriesDetailViewModelDefinition)
            })
        }.koin
        // Signed in to a profile, which My List needs: the profile the SSO repository keeps.
        runBlocking {
            koin.get<DataStore<Preferences>>().edit {
                it[stringPreferencesKey("profile_user")] = """{"uid":"u1","signature":"sig1"}"""
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun movieDetailShowsTheMovieAndAddsItToAndRemovesItFromMyList() {
        val viewModel = koin.get<MovieDetailViewModel> { parametersOf(null) }

        viewModel.fetchDetailData("movie-2")
        val card = awaitCard(viewModel) { ActionButton.AddButton in it.buttons }
        assertEquals("Night Train", card.title)
        assertEquals(TabsComponent.Data.About, viewModel.tabs.awaitFirst().first())
        assertEquals("A mystery on the last train.", (viewModel.aboutState.value as DeferredData.Success).data.videoDescription)

        viewModel.addToMyList()
        awaitCard(viewModel) { ActionButton.RemoveButton in it.buttons }
        assertTrue(runBlocking { koin.get<VideoRepository>().existInMyList("movie-2", "Movie") })

        viewModel.removeFromMyList()
        awaitCard(viewModel) { ActionButton.AddButton in it.buttons }
    }

    @Test
    fun seriesDetailListsItsSeasonsInOrderAndSwitchesEpisodesWithTheSeason() {
        val viewModel = koin.get<SeriesDetailViewModel> { parametersOf(false, "", false) }

        viewModel.fetchDetailData("series-1")
        await { viewModel.seasons.value.isNotEmpty() }
        assertEquals(listOf(1, 2), viewModel.seasons.value.map { it.seasonNumber })
        assertEquals(listOf("Arrival", "Storm"), awaitEpisodes(viewModel).map { it.title })

        viewModel.selectSeason(1)
        assertEquals(listOf("Return"), awaitEpisodes(viewModel).map { it.title })
    }

    private fun awaitEpisodes(viewModel: SeriesDetailViewModel): List<Episode> {
        await { viewModel.episodes.value is DeferredData.Success }
        return (viewModel.episodes.value as DeferredData.Success).data
    }

    private fun awaitCard(viewModel: MovieDetailViewModel, condition: (PriorityFeatureCard.Data) -> Boolean): PriorityFeatureCard.Data {
        await { (viewModel.featureState.value as? DeferredData.Success)?.data?.let(condition) == true }
        return (viewModel.featureState.value as DeferredData.Success).data
    }

    private fun <T> Flow<T>.awaitFirst(): T {
        var value: T? = null
        val job = MainScope().launch { collect { value = it } }
        await { value != null }
        job.cancel()
        return value!!
    }

    /** Runs the main looper until condition holds; the view models work on it and on IO. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
