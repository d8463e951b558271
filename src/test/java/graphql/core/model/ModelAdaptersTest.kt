/*
 * Checks the model classes' Moshi adapters through a plain Moshi with no Kotlin reflection
 * factory, so each type read here needs its own adapter. The tests cover a movie response with a
 * nested video, screen and list items chosen by __typename, skipping of unknown names, and a
 * FeatureEpisode round trip.
 */
package graphql.core.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelAdaptersTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun readsMovieResponseThroughGeneratedAdapters() {
        val json = """{"data":{"movie":{"__typename":"Movie","id":"m1","title":"Lost River",
            "programType":"Movie","genres":["Drama",null],
            "primaryVideo":{"id":"v1","videoType":"Movie","duration":5400,"ppl_id":["p1"],"isBehindWall":true}}}}"""

        val movie = moshi.adapter(MovieResponse::class.java).fromJson(json)!!.data!!.movie!!

        assertEquals("Lost River", movie.title)
        // A null inside the genres array stays in the list as an element; it is not dropped.
        assertEquals(listOf("Drama", null), movie.genres)
        val video = movie.primaryVideo!!
        assertEquals(listOf("p1"), video.pplId)
        // The JSON number 5400 is read as a Long.
        assertEquals(5400L, video.duration)
        // videoType2 turns the string "Movie" into VideoType.MOVIE.
        assertEquals(VideoType.MOVIE, video.videoType2)
        // contentType is absent from GraphQL data, so Video's default stays.
        assertEquals(ContentType.VOD, video.contentType)
    }

    @Test
    fun picksScreenAndPlaylistItemsByTypename() {
        val json = """{"data":{"screens":{"screenItems":[
            {"__typename":"List","listId":"l1","display_title":"New","items":[
                {"__typename":"ListMovieItem","id":"i1","doc":{"id":"m2","title":"Dune"}},
                {"__typename":"SomethingNew","id":"i2"},
                {"__typename":"ListFeatureItem","id":"i3","doc":{"id":"f1","featureDetail":
                    {"__typename":"FeaturePriority","id":"p1","call_to_action_text":"Watch Now"}}}]},
            {"__typename":"NotKnownHere"},
            {"__typename":"DynamicSectionMyList"}]}}}"""

        val items = moshi.adapter(ScreensResponse::class.java).fromJson(json)!!.data!!.screens!!.screenItems!!

        val list = items[0] as ListScreenItem
        // display_title and call_to_action_text show that snake_case JSON names map to camelCase
        // properties.
        assertEquals("New", list.displayTitle)
        assertEquals("Dune", (list.items!![0] as ListMovieItem).doc!!.title)
        // An item whose __typename is unknown (SomethingNew) becomes null in its place, so the
        // other items keep their indexes.
        assertNull(list.items!![1])
        assertEquals("Watch Now", ((list.items!![2] as ListFeatureItem).doc!!.featureDetail as FeaturePriority).callToActionText)
        // An unknown screen item also becomes null, and the rest of the response is still read.
        assertNull(items[1])
        // DynamicSectionMyList maps to MyListScreenItem even though it has no other fields.
        assertTrue(items[2] is MyListScreenItem)
    }

    @Test
    fun skipsNamesItDoesNotKnowTogetherWithTheirValues() {
        val json = """{"__typename":"Episode","id":"e1","unknown":{"a":1},"title":"Return","tvSeasonNumber":"2"}"""

        val episode = moshi.adapter(Episode::class.java).fromJson(json)!!

        // The unknown object value is skipped as a whole, so reading goes on with title.
        assertEquals("e1", episode.id)
        assertEquals("Return", episode.title)
    }

    @Test
    fun readsAndWritesTheDescriptionOfAFeatureEpisode() {
        val adapter = moshi.adapter(FeatureEpisode::class.java)

        val episode = adapter.fromJson("""{"id":"f2","title":"Return","description":"Back at the lake"}""")!!

        assertEquals("Back at the lake", episode.description)
        // Writing and then reading back keeps the description, so the adapter writes the same name
        // it reads.
        assertEquals("Back at the lake", adapter.fromJson(adapter.toJson(episode))!!.description)
    }
}
