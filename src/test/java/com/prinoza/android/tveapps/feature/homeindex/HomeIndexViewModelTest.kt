package com.prinoza.android.tveapps.feature.homeindex

import com.prinoza.android.tveapps.feature.common.model.Card
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.inject.HomeIndexViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * Home: the view model that the app's definition builds loads its rows through the app's modules
 * from the yoga stand-in, in the order of the configured home screen.
 */
@RunWith(RobolectricTestRunner::class)
class HomeIndexViewModelTest {
    private val yoga = YogaKoin()

    @After
    fun tearDown() = yoga.close()

    @Test
    fun homeShowsTheRowsOfTheConfiguredScreen() {
        val viewModel = HomeIndexViewModelFactory()(yoga.scope, parametersOf()) as HomeIndexViewModel

        viewModel.refresh()
        yoga.settle { viewModel.contentData.value.isNotEmpty() }

        val rows = viewModel.contentData.value
        val swimlanes = rows.filterIsInstance<ScreenListItem.Swimlane>()
        assertEquals(listOf("Series Premieres", "Movies"), swimlanes.map { it.title })
        assertEquals(
            listOf("movie-1", "movie-2", "special-1"),
            swimlanes[1].list.map { (it as Card.Standard).data.metaInfo.assetId },
        )
        // The screen's feature location comes after its two rows, as one card or a carousel.
        assertTrue(rows.last() is ScreenListItem.Feature || rows.last() is ScreenListItem.Carousel)
    }
}
