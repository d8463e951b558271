/*
 * Checks that a title search returns a standard grid of matching series, movies and specials in
 * order, and that saved queries come back trimmed, without blanks or repeats, newest first.
 */
package com.prinoza.android.tveapps.core.domain.usecase.search

import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Search over titles through the use cases as useCaseModule registers them, against the yoga stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchUseCaseTest {

    @Test
    fun titlesOfEveryKindAreFoundAndQueriesAreKeptNewestFirst() = runBlocking {
        // The use cases are factories, so each get builds a new instance; saved queries must
        // therefore be read back from the repository, not from a use case.
        YogaKoin(module {
            factoryOf(::SearchUseCase)
            factoryOf(::SaveSearchQuerryUseCase)
        }).use { yoga ->
            val result = yoga.koin.get<SearchUseCase>()(SearchUseCase.Params("o")).getSafeData()
            // The TVE build searches series, movies and specials, not the SVOD topics ("Coasts").
            val grid = result as ListItem.StandardGrid
            // Each of the three titles contains the letter o, and they keep the order series,
            // movie, special.
            assertEquals(listOf("series-1", "movie-1", "special-1"), grid.items.map { it.metaInfo.assetId })
            assertEquals(listOf("Harbour Town", "River Crossing", "Coast Stories"), grid.items.map { it.metaInfo.title })

            val save = yoga.koin.get<SaveSearchQuerryUseCase>()
            // Trace: harbour is stored, the blank leaves no entry, "town " is stored trimmed ahead
            // of it, then the repeated harbour moves back to the front, giving harbour then town.
            listOf("harbour", " ", "town ", "harbour").forEach { save(SaveSearchQuerryUseCase.Params(it)) }
            assertEquals(listOf("harbour", "town"), yoga.koin.get<ListSearchQuerrySharedPrefRepository>().getSearchQuerries())
        }
    }
}
