/*
 * Builds the playlist view model through its factory on a YogaKoin made for each test instance,
 * hands it a playlist id with a sponsor, waits for the content to load, then checks the title, the
 * leading sponsor row and the asset ids of the grid rows in order; tearDown closes the YogaKoin
 * after each test.
 */
package com.prinoza.android.tveapps.feature.playlist

import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.inject.PlayListViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * A playlist opened by its id: its items come from the yoga stand-in as a grid, under the sponsor
 * it was opened with.
 */
@RunWith(RobolectricTestRunner::class)
class PlayListViewModelTest {
    private val yoga = YogaKoin()

    @After
    fun tearDown() = yoga.close()

    @Test
    fun aPlaylistOpenedByIdListsItsItems() {
        // The view model is built from yoga.scope with an empty parameter list.
        val viewModel = PlayListViewModelFactory(yoga.scope, parametersOf())

        // Only the id, the sponsor image and the sponsor name are checked below; the first, third
        // and last arguments stay null, empty and false.
        viewModel.setData(null, "list-home-movies", "", "sponsor.png", "Sponsor", false)
        // The items load asynchronously, so settle polls until the grid has rows.
        yoga.settle { viewModel.contentData.value.isNotEmpty() }

        assertEquals("Movies", viewModel.title.value)
        val rows = viewModel.contentData.value
        // The sponsor row comes first, made from the two sponsor arguments, so the grid items
        // start at index 1 and are read with drop(1).
        assertEquals(ScreenListItem.Sponsor("sponsor.png", "Sponsor"), rows.first())
        assertEquals(
            listOf("movie-1", "movie-2", "special-1"),
            rows.drop(1).map { (it as ScreenListItem.StandardGridItem).card.metaInfo.assetId },
        )
    }
}
