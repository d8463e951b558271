/*
 * Builds a topic screen from one documentary topic. The topic's own programs and every sub-topic's
 * programs go into a single standard grid, each tagged with a category. The filters are the all
 * label followed by the sub-topic titles, so the category tags line up with the filters. The
 * result carries no all label.
 */
package com.prinoza.android.tveapps.core.domain.usecase.documentary

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.provider.ResProvider

import graphql.core.model.Topic

class GetTopicDetailsUseCase(
    private val documentaryRepository: DocumentaryRepository,
    private val programDomainMapper: ProgramDomainMapper,
    private val resProvider: ResProvider
) : GetScreenUseCase() {
    override suspend fun run(params: Params): Result {
        // The response may be null, in which case the grid is empty and there are no filters.
        val response = documentaryRepository.getTopicDetails(params.id)
        val allFilter = resProvider.getString(R.string.all_filter)
        val list = listOf(
            ListItem.StandardGrid(
                "",
                map(response, allFilter)
            )
        )
        // Missing sub-topic titles become empty strings. An empty sub-topic list yields no filters
        // at all.
        val filters = response?.subTopics?.let {
            if (it.isNotEmpty()) {
                listOf(allFilter) + it.map { topic ->
                    topic.title ?: ""
                }
            } else {
                null
            }
        } ?: listOf()
        return Result(list, filters, null)
    }

    private fun map(response: Topic?, allFilter: String): List<WatchItem> {
        val list = mutableListOf<WatchItem>()
        // Top-level programs get the all label as their category. Programs the mapper returns null
        // for are dropped.
        response?.programs?.forEach {
            val item = programDomainMapper(it)
            item?.let {
                it.copy(metaInfo = it.metaInfo.copy(category = allFilter)).let {
                    list.add(it)
                }
            }
        }
        response?.subTopics?.forEach { topic ->
            topic.programs?.forEach { program ->
                val item = programDomainMapper(program)
                item?.let {
                    // Sub-topic programs take the sub-topic title as their category. A program
                    // listed under two sub-topics appears twice, once for each title.
                    it.copy(metaInfo = it.metaInfo.copy(category = topic.title ?: "")).let {
                        list.add(it)
                    }
                }
            }
        }
        return list
    }
}
