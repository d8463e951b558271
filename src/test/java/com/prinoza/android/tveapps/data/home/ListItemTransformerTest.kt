/*
 * Checks how the home row transformer shapes a row: rows over eight tiles are cut and end with a
 * see-all tile for the row's list, shorter rows come back equal, and a row with no tiles becomes
 * Empty.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.homerow.Playable
import com.prinoza.android.tveapps.data.homerow.ScreenListType
import com.prinoza.android.tveapps.data.homerow.SeeAll
import com.prinoza.mobile.domain.entities.video.VideoType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ListItemTransformerTest {

    private fun tiles(count: Int) = (1..count).map {
        // Playable compares by value, so a freshly built tiles(8) can be compared with the
        // transformed row.
        Playable("v$it", "Video $it", false, VideoType.EPISODE, "p$it", 60, 0, 0.0, "")
    }

    @Test
    fun longRowIsCutToEightTilesAndEndsWithSeeAllForItsList() {
        val row = ListItemTransformer().transformEntity(ListItem("top-picks", "Top Picks", tiles(10))) as ListItem

        // Ten tiles give eight kept plus one see-all, nine in total.
        assertEquals(9, row.screenRowItemEntities.size)
        assertEquals(tiles(8), row.screenRowItemEntities.take(8))
        assertEquals(SeeAll(ScreenListType.List("top-picks")), row.screenRowItemEntities.last())
        assertEquals("Top Picks", row.title)
    }

    @Test
    fun shortRowStaysWholeAndAnEmptyRowIsDropped() {
        val short = ListItem("new", "New", tiles(3))

        assertEquals(short, ListItemTransformer().transformEntity(short))
        assertTrue(ListItemTransformer().transformEntity(ListItem("none", "None", emptyList())) is Empty)
    }
}
