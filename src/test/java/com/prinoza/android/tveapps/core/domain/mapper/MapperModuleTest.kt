/*
 * Runs the home-screen and series-detail mappers as mapperModule builds them, with the phone
 * implementations of the resource, build, platform and HTML providers, under Robolectric so that
 * string resources resolve. Home rows come from a screens response parsed by Moshi and passed to
 * HomeIndexDomainMapper; series detail comes from a Series built in code and passed to
 * SeriesDomainMapper. Koin is started before and stopped after every test, because startKoin
 * registers one application in the process-wide GlobalContext and refuses a second start.
 */
package com.prinoza.android.tveapps.core.domain.mapper

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.home.HomeIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.show.SeriesDomainMapper
import com.prinoza.android.tveapps.core.domain.model.Order
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.inject.mapper.mapperModule
import com.prinoza.android.tveapps.core.resources.ResourcesProviderImpl
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.providers.HtmlProviderImpl
import com.prinoza.android.tveapps.utils.providers.MobileBuildProvider
import com.prinoza.android.tveapps.utils.providers.MobilePlatformProvider
import com.squareup.moshi.Moshi
import graphql.core.model.ScreensResponse
import graphql.core.model.Season
import graphql.core.model.Series
import graphql.core.model.SeriesDisplayMetadata
import graphql.core.model.SeriesExtras
import graphql.core.model.SeriesSettings
import graphql.core.model.VideoCountSummary
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The mappers as mapperModule wires them, on a phone.
 */
@RunWith(RobolectricTestRunner::class)
class MapperModuleTest {

    /**
     * The Robolectric application context feeds the providers and also reads the expected
     * continue-watching title from the same resources.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startMappers() {
        startKoin {
            // mapperModule is loaded together with a module that binds each provider interface to
            // its phone implementation, so every dependency the mappers request can be resolved.
            modules(mapperModule, module {
                single<ResProvider> { ResourcesProviderImpl(context) }
                single<BuildProvider> { MobileBuildProvider() }
                single<PlatformProvider> { MobilePlatformProvider(context) }
                single<HtmlProvider> { HtmlProviderImpl() }
            })
        }
    }

    @After
    fun stopMappers() = stopKoin()

    @Test
    fun `home screen rows become continue watching and a titled section`() {
        // The __typename fields choose the subtype of each screen item. The first row holds a 600
        // s and a 5 s video; the second has an HTML-escaped title and a movie with no
        // primaryVideo.
        val json = """{"data":{"screens":{"screenItems":[
            {"__typename":"DynamicSectionContinueWatching","items":[
                {"id":"v1","videoType":"Episode","title":"Pilot","duration":3600,"isLongForm":true,
                 "tvSeasonNumber":1,"tvSeasonEpisodeNumber":2,"series":{"id":"s1","title":"The Show"},
                 "progress":{"id":"p1","position":600,"runtime":3600}},
                {"id":"v2","videoType":"Episode","title":"Barely started","duration":3600,
                 "progress":{"id":"p2","position":5,"runtime":3600}}]},
            {"__typename":"List","listId":"l1","display_title":"New &amp; Hot","slug":"new-and-hot","items":[
                {"__typename":"ListMovieItem","id":"i1","doc":{"id":"m1","title":"The Movie",
                 "primaryVideo":{"id":"v3","videoType":"Movie","duration":5400}}},
                {"__typename":"ListMovieItem","id":"i2","doc":{"id":"m2","title":"No video yet"}}]}]}}}"""
        // filterNotNull removes null screen items before mapping; the !! chain fails the test if
        // any level of the response is missing.
        val screenItems = Moshi.Builder().build().adapter(ScreensResponse::class.java)
            .fromJson(json)!!.data!!.screens!!.screenItems!!.filterNotNull()

        // The mapper is called as a function and returns one row per screen item, in input order.
        val rows = GlobalContext.get().get<HomeIndexDomainMapper>()(screenItems)

        val continueWatching = rows[0] as ListItem.ContinueWatchingSection
        // The row title comes from the string resource; the response carries no title for this
        // section.
        assertEquals(context.getString(R.string.continue_watching), continueWatching.title)
        // The 5-second video is not started enough to be continued.
        assertEquals(listOf("The Show"), continueWatching.items.map { it.slot1 })
        // slot1 is the series title rather than the episode title, and slot2 is built from season
        // 1 and episode 2.
        assertEquals("S1 E2", continueWatching.items[0].slot2)
        // 600 of 3600 seconds is 16 %.
        assertEquals(16, continueWatching.items[0].progress.value)
        assertEquals(continueWatching.title, continueWatching.items[0].metaInfo.playListName)

        val section = rows[1] as ListItem.StandardSection
        // The &amp; entity in display_title is decoded, and the slug is passed through unchanged.
        assertEquals("New & Hot", section.title)
        assertEquals("new-and-hot", section.slug)
        // A movie without any video is left out of the row.
        assertEquals(1, section.items.size)
        val movie = section.items[0]
        assertEquals("The Movie", movie.slot1)
        // 5400 s is 90 minutes, shown as 1h 30m.
        assertEquals("1h 30m", movie.slot2)
        // The asset id comes from the movie document (m1), the video id from its primaryVideo
        // (v3), and the row's title and slug are copied onto every tile.
        assertEquals("m1", movie.metaInfo.assetId)
        assertEquals("v3", movie.metaInfo.videoId)
        assertEquals(ContentType.MOVIE, movie.metaInfo.contentType)
        assertEquals("New & Hot", movie.metaInfo.playListName)
        assertEquals("new-and-hot", movie.metaInfo.slug)
    }

    @Test
    fun `a continue watching movie without ppl ids keeps its tile with an empty asset id`() {
        val json = """{"data":{"screens":{"screenItems":[
            {"__typename":"DynamicSectionContinueWatching","items":[
                {"id":"v1","videoType":"Movie","title":"The Movie","duration":5400,"isLongForm":true,"ppl_id":[],
                 "progress":{"id":"p1","position":600,"runtime":5400}}]}]}}}"""
        val screenItems = Moshi.Builder().build().adapter(ScreensResponse::class.java)
            .fromJson(json)!!.data!!.screens!!.screenItems!!.filterNotNull()

        val rows = GlobalContext.get().get<HomeIndexDomainMapper>()(screenItems)

        val movie = (rows[0] as ListItem.ContinueWatchingSection).items.single()
        assertEquals("The Movie", movie.slot1)
        // With no ppl id the asset id is an empty string rather than null.
        assertEquals("", movie.metaInfo.assetId)
        // A movie has no season or episode number.
        assertEquals("", movie.metaInfo.seasonNumber)
        assertEquals("", movie.metaInfo.episodeNumber)
    }

    @Test
    fun `series detail orders its seasons as set and drops empty ones`() {
        // Season b reports zero episodes, the settings ask for descending order, the display count
        // is the string "5", and season a has one episode behind the wall.
        val series = Series(
            id = "s1",
            title = "The Show",
            seasons = listOf(
                Season(id = "a", tvSeasonNumber = 1, summary = VideoCountSummary(episodes = 3, episodesBehindWall = 1)),
                Season(id = "b", tvSeasonNumber = 2, summary = VideoCountSummary(episodes = 0)),
                Season(id = "c", tvSeasonNumber = 3, summary = VideoCountSummary(episodes = 2)),
            ),
            seriesExtras = SeriesExtras(settings = SeriesSettings(graphql.core.model.Order.DESCENDING)),
            displayMetadata = SeriesDisplayMetadata(episodeCount = "5"),
            summary = VideoCountSummary(episodesFrontWall = 5),
        )

        val detail = GlobalContext.get().get<SeriesDomainMapper>()(series)

        assertEquals(Order.DESC, detail.seasonOrder)
        // The empty season is dropped and the others are ordered descending, giving 3 and then 1.
        assertEquals(listOf(3, 1), detail.seasons.map { it.seasonNumber })
        // Season 1 is second in the list; its backPack equals its episodesBehindWall of 1.
        assertEquals(1, detail.seasons[1].backPack)
        // The string episode count "5" arrives as the number 5.
        assertEquals(5, detail.episodeCount)
        // Holds here, where the series summary counts five front-wall episodes.
        assertTrue(detail.isAllEpisodesUnlocked)
        assertEquals("s1", detail.metaInfo.assetId)
        assertEquals(ContentType.SERIES, detail.metaInfo.contentType)
    }
}
