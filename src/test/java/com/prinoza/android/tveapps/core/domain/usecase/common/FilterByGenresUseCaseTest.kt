package com.prinoza.android.tveapps.core.domain.usecase.common

import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetAllDocumentariesUseCase
import com.prinoza.android.tveapps.core.inject.usecase.GetAllDocumentariesUseCaseDefinition
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The documentaries index's genre tabs: the screen from the yoga stand-in, filtered by a tab. */
@RunWith(RobolectricTestRunner::class)
class FilterByGenresUseCaseTest {

    @Test
    fun aGenreTabKeepsTheGridItemsOfThatGenreAndAllKeepsEverything() = runBlocking {
        // The concert special is made a documentary with a video too, so that the documentaries grid holds two genres.
        YogaKoin(module {
            factoryOf(::GetConfigUseCase)
            factory(definition = GetAllDocumentariesUseCaseDefinition)
            factoryOf(::FilterByGenresUseCase)
        }, editData = { it.replace("\"genres\": [\"Music\"]", "\"genres\": [\"Documentary\", \"Music\"], \"primaryVideo\": \"video-special-1\"") }).use { yoga ->
            val screen = yoga.koin.get<GetAllDocumentariesUseCase>()(GetScreenUseCase.Params()).getSafeData()!!
            assertEquals(listOf("All", "Documentary", "Music"), screen.tabs)
            val filter = yoga.koin.get<FilterByGenresUseCase>()

            val music = filter(FilterByGenresUseCase.Params(screen.items, "Music")).getSafeData()!!
            assertEquals(listOf("special-2"), music.filterIsInstance<ListItem.StandardGrid>().single().items.map { it.metaInfo.assetId })
            // The topics row is no grid and stays whole.
            assertEquals(listOf("topic-nature"), (music.first() as ListItem.StandardSection).items.map { it.metaInfo.assetId })
            assertEquals(screen.items, filter(FilterByGenresUseCase.Params(screen.items, "All")).getSafeData())
        }
    }
}
