/*
 * Checks Carousel's Moshi adapter. Keys may arrive in any order, unknown keys are skipped along
 * with their nested values, and a missing field is an error.
 */
package graphql.core.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class CarouselJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(Carousel::class.java)

    @Test
    fun readsConfigCarouselInAnyOrderAndSkipsUnknownKeys() {
        val json = """{"wrap":true,"id":"home","extra":{"a":[1,2]},"timerSeconds":6,"maxTiles":10,
            "maxDynamicTiles":3,"linkEpisodeBGToSeries":"yes","rulesModel":"default","locationId":"top"}"""
        // Constructor order differs from the key order in the JSON, so equality shows each key
        // reached its own property.
        assertEquals(Carousel("home", 6, true, 10, 3, "yes", "default", "top"), adapter.fromJson(json))
    }

    @Test(expected = JsonDataException::class)
    fun absentFieldIsAnError() {
        // maxTiles and the fields after it are absent, so reading throws instead of filling in
        // defaults.
        adapter.fromJson("""{"id":"home","timerSeconds":6,"wrap":true}""")
    }
}
