/*
 * Runs YogaService end to end against a YogaServer loaded with the GraphQL schema and data file
 * under stubs/yoga-server. The tests cover the home screen sections, a movie's extras, and the
 * my-list queue together with continue watching. JUnit builds a new instance for each test, so
 * each test starts its own server with fresh per-user state. setUp starts a Koin context with
 * graphQLModule and builds the service. tearDown stops Koin and then the server.
 */
package graphql.core

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import graphql.core.model.ContinueWatchingScreenItem
import graphql.core.model.DataSource
import graphql.core.model.DocStreamingRibbonType
import graphql.core.model.FeaturePriority
import graphql.core.model.FeatureType
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListMapStreamingRibbon
import graphql.core.model.ListMovieItem
import graphql.core.model.ListScreenItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListSpecialItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.Movie
import graphql.core.model.MyListScreenItem
import graphql.core.model.PremieresProgramsScreenItem
import graphql.core.model.Special
import graphql.core.model.StreamingRibbon
import graphql.inject.graphQLModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.yoga.YogaServer
import java.nio.file.Path

/** YogaService calls through the app's ApolloContext, answered by the yoga stand-in from its data file and its per-user state. */
@RunWith(RobolectricTestRunner::class)
class YogaServiceTest {
    /**
     * The path is relative to the working directory, so the tests must run from the directory that
     * holds stubs/.
     */
    private val dir = Path.of("stubs/yoga-server")
    /**
     * The server starts as soon as the instance is built, and its port is read back with
     * server.port() when the endpoint URL is formed.
     */
    private val server = YogaServer(dir.resolve("schema.graphqls"), dir.resolve("data.json")).start(0)
    private lateinit var yoga: YogaService

    @Before
    fun setUp() {
        // Koin holds only one started context at a time, so the stopKoin in tearDown is what lets
        // the next test start it again.
        startKoin { modules(graphQLModule) }
        // Only the "main" brand is used here; the brand goes into the endpoint's query string.
        yoga = service("main")
    }

    /** The endpoint as the environment setting formats it, with the brand in the query string. */
    private fun service(brand: String) = YogaService(ApolloContext(RuntimeEnvironment.getApplication(),
        "http://127.0.0.1:${server.port()}/graphql?brand=$brand&mode=live&platform=android", "app", "1.0", false, { emptyMap() }),
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build())

    @After
    fun tearDown() {
        stopKoin()
        // Ends the server this instance started and frees its port.
        server.stop()
    }

    @Test
    fun homeScreenSectionsComeFromTheDataFile() {
        val items = runBlocking { yoga.getHomeScreen("home", DataSource.NETWORK_ONLY) }

        // Three sections come back in order: premieres, a list, and locations. The casts below
        // fail if that order changes.
        assertEquals(3, items.size)
        // Premieres: programs whose premiere date has come, newest first (special-2 premieres in 2999).
        val premieres = (items[0] as PremieresProgramsScreenItem).items!!
        // Each premiere must be either a Movie or a Special; any other type makes the cast to
        // Special throw.
        assertEquals(listOf("movie-2", "special-1"), premieres.map { (it as? Movie)?.id ?: (it as Special).id })
        assertEquals("Watch Movie", (premieres[0] as Movie).displayMetadata?.callToAction)
        val list = items[1] as ListScreenItem
        assertEquals("list-home-movies", list.id)
        assertEquals("movies", list.slug)
        // filterIsInstance keeps only the movie items, so the special at index 2 is left out of
        // this list of titles.
        assertEquals(listOf("River Crossing", "Night Train"), list.items!!.filterIsInstance<ListMovieItem>().map { it.doc?.title })
        // The movie's video progress is computed by the server from the stored position and the video's duration.
        assertEquals(50f, (list.items!![0] as ListMovieItem).doc?.primaryVideo?.progress?.let { it.position!! * 100 / it.runtime!! })
        assertEquals("Coast Stories", (list.items!![2] as ListSpecialItem).doc?.title)
        // Locations: a priority feature whose call to action plays a linked video.
        val locations = items[2] as LocationsScreenItem
        assertEquals("Featured", locations.title)
        val feature = (locations.location?.lists?.items!!.single() as ListFeatureItem).doc!!
        // featureType holds the raw string; featureType2, checked in the next test, holds the
        // FeatureType value.
        assertEquals("MOVIE", feature.featureType)
        val priority = feature.featureDetail as FeaturePriority
        assertEquals("Watch Now", priority.callToActionText)
        // The call to action links to movie-2, the same movie that leads the premieres.
        assertEquals("movie-2", priority.callToActionVideo?.movie?.id)

        // A slug the data has no screen for answers a null screen: no sections.
        assertEquals(emptyList<Any>(), runBlocking { yoga.getHomeScreen("nowhere", DataSource.NETWORK_ONLY) })
    }

    @Test
    fun movieExtrasHoldAStreamingRibbonToAScreen() {
        // Each !! fails the test with a NullPointerException if the server's answer leaves out
        // that level.
        val lists = runBlocking { yoga.getMovieById("movie-1") }!!.movieExtras!!.lists!!

        // The extras must hold exactly one list, a streaming-ribbon map with exactly one feature;
        // single() throws on any other count.
        val feature = ((lists.single() as ListMapStreamingRibbon).doc!!.items!!.single() as ListFeatureItem).doc!!
        assertEquals(FeatureType.STREAMING_RIBBON, feature.featureType2)
        val ribbon = feature.featureDetail as StreamingRibbon
        assertEquals("More true stories", ribbon.text)
        assertEquals(DocStreamingRibbonType.ScreenRibbon("hub-true-stories", "true-stories", "True Stories"), ribbon.doc)
    }

    @Test
    fun myListFollowsTheQueueMutations() = runBlocking {
        // The queue starts empty because this test has its own server.
        assertFalse(yoga.existInQueue("series-1", "series"))
        yoga.addToQueue("series-1", "series")
        yoga.addToQueue("movie-2", "movie")
        // Adding and then removing movie-2 shows that removal drops only that item and leaves
        // series-1 in place.
        yoga.removeFromQueue("movie-2", "movie")
        assertTrue(yoga.existInQueue("series-1", "series"))
        assertFalse(yoga.existInQueue("movie-2", "movie"))
        // getMyList returns several kinds of section. The filters below pick out the my-list and
        // continue-watching sections and expect each exactly once.
        val sections = yoga.getMyList("my-list")
        val myList = sections.filterIsInstance<MyListScreenItem>().single().items!!
        assertEquals(listOf("series-1"), myList.map { it?.contentId })
        assertEquals("series", (myList[0]!!.item as ListSeriesItem).type)
        // Continue watching: the video with a stored position short of its end.
        assertEquals(listOf("video-movie-1"), sections.filterIsInstance<ContinueWatchingScreenItem>().single().items!!.map { it.id })
    }
}
