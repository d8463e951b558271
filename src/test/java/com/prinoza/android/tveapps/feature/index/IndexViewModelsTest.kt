/*
 * Checks that each index screen's view model, taken from the app's module, lists the expected
 * asset ids. assetIds(viewModel) calls refresh, waits for non-empty content and then keeps only
 * the grid cards' ids. The tests that switch a network or a filter then wait for the new list
 * itself. The streaming hub test waits for its content without calling refresh.
 */
package com.prinoza.android.tveapps.feature.index

import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.feature.common.model.Card
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.documentariesindex.DocumentaryIndexViewModel
import com.prinoza.android.tveapps.feature.documentariesindex.topic.TopicDetailsViewModel
import com.prinoza.android.tveapps.feature.movieindex.MovieIndexViewModel
import com.prinoza.android.tveapps.feature.movieindex.data.MoviesNetwork
import com.prinoza.android.tveapps.feature.seriesindex.SeriesIndexViewModel
import com.prinoza.android.tveapps.feature.streaminghub.StreamingHubViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The shows, movies (of each network) and documentaries tabs, a documentary topic and a streaming hub, each from the view model the app's
 * module builds, list the items of their screens in the yoga stand-in's data.
 */
@RunWith(RobolectricTestRunner::class)
class IndexViewModelsTest {
    private val yoga = YogaKoin()

    @After
    fun tearDown() = yoga.close()

    @Test
    fun theShowsIndexListsTheSeries() {
        // The helper refreshes the view model and waits before reading its content.
        assertEquals(listOf("series-1"), assetIds(yoga.koin.get<SeriesIndexViewModel>()))
    }

    @Test
    fun theMoviesIndexListsTheMoviesOfTheChosenNetwork() {
        val viewModel = yoga.koin.get<MovieIndexViewModel>()
        // Before any network is chosen, the default network lists movie-1.
        assertEquals(listOf("movie-1"), assetIds(viewModel))

        viewModel.selectNetwork(MoviesNetwork.LMN)
        // The wait compares against the new list, because the old one is already non-empty.
        yoga.settle { assetIds(viewModel.contentData.value) == listOf("movie-2") }
        assertEquals(listOf("movie-2"), assetIds(viewModel.contentData.value))
    }

    @Test
    fun theDocumentariesIndexListsTheDocumentariesUnderItsGenreTabs() {
        val viewModel = yoga.koin.get<DocumentaryIndexViewModel>()
        assertEquals(listOf("special-1"), assetIds(viewModel))
        // "All" comes first, ahead of the genres.
        assertEquals(listOf("All", "Documentary"), viewModel.filters.value)
    }

    @Test
    fun aTopicListsItsProgramsAndItsSubtopicsUnderTheirTabs() {
        // The view model is built with two parameters, the topic id and its name.
        val viewModel = yoga.koin.get<TopicDetailsViewModel> { parametersOf("topic-nature", "Nature") }
        assertEquals(listOf("movie-1"), assetIds(viewModel))
        assertEquals(listOf("All", "Coasts"), viewModel.filters.value)

        // Index 1 names "Coasts" in the filters asserted above.
        viewModel.selectFilter(1)
        yoga.settle { assetIds(viewModel.contentData.value) == listOf("special-1") }
        assertEquals(listOf("special-1"), assetIds(viewModel.contentData.value))
    }

    @Test
    fun aStreamingHubListsItsRows() {
        val viewModel = yoga.koin.get<StreamingHubViewModel> { parametersOf("hub-movies") }
        // No refresh is called here; the rows load without it.
        yoga.settle { viewModel.contentData.value.isNotEmpty() }
        val row = viewModel.contentData.value.single() as ScreenListItem.Swimlane
        assertEquals("Movies", row.title)
        assertEquals(listOf("movie-1", "movie-2", "special-1"), row.list.map { (it as Card.Standard).data.metaInfo.assetId })
    }

    /** The ids of the grid's cards once the screen has loaded, as the fragment asks it to. */
    private fun assetIds(viewModel: IndexViewModel): List<String> {
        // refresh comes first, as the fragment calls it, and only then the wait.
        viewModel.refresh()
        yoga.settle { viewModel.contentData.value.isNotEmpty() }
        return assetIds(viewModel.contentData.value)
    }

    private fun assetIds(rows: List<ScreenListItem>): List<String> =
        rows.mapNotNull {
            when (it) {
                is ScreenListItem.StandardGridItem -> it.card.metaInfo.assetId
                is ScreenListItem.BoxArtGridItem -> it.card.meta.assetId.takeIf(String::isNotEmpty)
                else -> null
            }
        }
}
