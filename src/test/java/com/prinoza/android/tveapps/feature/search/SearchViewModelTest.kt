/*
 * Builds the search view model from a YogaKoin scope and drives one instance through three states
 * in turn: the first load with an empty field, a padded query that finds one title, and a query
 * with no match. After each step it waits for isLoading to clear before it reads noResults and
 * contentData, so the assertions see settled values.
 */
package com.prinoza.android.tveapps.feature.search

import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.inject.SearchViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * Search: a title in the stand-in's data is found; a query that matches nothing says so; an empty
 * field searches nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val yoga = YogaKoin()

    @After
    fun tearDown() = yoga.close()

    @Test
    fun searchFindsATitleAndTellsWhenNothingMatches() {
        val viewModel = SearchViewModelProvider(yoga.scope, parametersOf())
        yoga.settle { !viewModel.isLoading.value }
        // The empty field asks for recommendations only.
        assertTrue(yoga.operations.none { it.contains("Search") })
        assertFalse(viewModel.noResults.value)

        // The spaces around the query are sent as typed; the single match below is expected
        // despite them.
        viewModel.search(" night ")
        yoga.settle { !viewModel.isLoading.value }
        // A result row can be a standard or a box-art card; the title is taken from whichever kind
        // it is, and mapNotNull drops any other row.
        val titles = viewModel.contentData.value.mapNotNull {
            (it as? ScreenListItem.StandardGridItem)?.card?.metaInfo?.title
                ?: (it as? ScreenListItem.BoxArtGridItem)?.card?.metaInfo?.title
        }
        assertEquals(listOf("Night Train"), titles)
        assertFalse(viewModel.noResults.value)

        viewModel.search("no such title")
        yoga.settle { !viewModel.isLoading.value }
        // A search with no match sets noResults and also clears the earlier Night Train rows.
        assertTrue(viewModel.noResults.value)
        assertTrue(viewModel.contentData.value.isEmpty())
    }
}
