package com.prinoza.android.tveapps.core.domain.usecase.documentary

import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * A topic screen's tabs: keeps, in its grid, the programs whose category is the chosen tab.
 * [GetTopicDetailsUseCase] gives the topic's own programs the "all" tab's name as category and
 * each subtopic's programs that subtopic's title, so the "all" tab shows the topic's own programs.
 */
class FilterTopicsUseCase : UseCase<FilterTopicsUseCase.Params, List<ListItem>>() {

    override suspend fun run(params: Params): List<ListItem> = params.items.map {
        if (it is ListItem.StandardGrid) {
            it.copy(items = it.items.filter { item -> item.metaInfo.category == params.category })
        } else {
            it
        }
    }

    data class Params(val items: List<ListItem>, val category: String)
}
