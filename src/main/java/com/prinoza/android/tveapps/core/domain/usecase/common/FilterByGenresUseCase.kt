package com.prinoza.android.tveapps.core.domain.usecase.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.ResProvider

/**
 * The index screens' genre tabs: keeps, in each grid, the items of the chosen genre. The "all"
 * tab, or no genre, keeps every item; rows other than grids stay as they are.
 */
class FilterByGenresUseCase(
    private val resProvider: ResProvider,
) : UseCase<FilterByGenresUseCase.Params, List<ListItem>>() {

    override suspend fun run(params: Params): List<ListItem> {
        val genre = params.genre?.takeIf { it != resProvider.getString(R.string.all_filter) }
            ?: return params.items
        val inGenre = { item: WatchItem -> genre in item.metaInfo.genresList }
        return params.items.map {
            when (it) {
                is ListItem.StandardGrid -> it.copy(items = it.items.filter(inGenre))
                is ListItem.BoxArtGrid -> it.copy(items = it.items.filter(inGenre))
                else -> it
            }
        }
    }

    data class Params(val items: List<ListItem>, val genre: String?)
}
