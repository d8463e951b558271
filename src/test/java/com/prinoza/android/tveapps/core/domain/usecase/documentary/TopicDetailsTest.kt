package com.prinoza.android.tveapps.core.domain.usecase.documentary

import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** A documentary topic from the yoga stand-in, as useCaseModule registers its use cases, and its subtopic tabs. */
@RunWith(RobolectricTestRunner::class)
class TopicDetailsTest {

    @Test
    fun topicProgramsAreTaggedWithTheirTabAndFilteredByIt() = runBlocking {
        YogaKoin(module {
            factoryOf(::GetTopicDetailsUseCase)
            factoryOf(::FilterTopicsUseCase)
        }).use { yoga ->
            val topic = yoga.koin.get<GetTopicDetailsUseCase>()(GetScreenUseCase.Params("topic-nature")).getSafeData()!!
            assertEquals(listOf("All", "Coasts"), topic.tabs)
            val filter = yoga.koin.get<FilterTopicsUseCase>()
            suspend fun tab(name: String) = (filter(FilterTopicsUseCase.Params(topic.items, name)).getSafeData()!!.single()
                as ListItem.StandardGrid).items.map { it.metaInfo.assetId }

            // The topic's own program under "All", the subtopic's under its title.
            assertEquals(listOf("movie-1"), tab("All"))
            assertEquals(listOf("special-1"), tab("Coasts"))
        }
    }
}
