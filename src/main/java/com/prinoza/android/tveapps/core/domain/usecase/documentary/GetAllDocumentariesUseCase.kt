/*
 * Builds the documentary index screen. It picks a screen slug from the config, loads that page and
 * maps it into list items, then derives genre filters from the first standard grid. The result
 * carries the items, the filters and the localized all label.
 */
package com.prinoza.android.tveapps.core.domain.usecase.documentary

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.domain.mapper.documentary.DocumentaryIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.provider.ResProvider

class GetAllDocumentariesUseCase(
    private val documentaryRepository: DocumentaryRepository,
    private val documentaryIndexMapper: DocumentaryIndexDomainMapper,
    private val resProvider: ResProvider,
    private val getConfigUseCase: GetConfigUseCase
) : GetScreenUseCase() {
    companion object {
        private const val DEFAULT_SLUG = "svod-documentary-index"
    }

    override suspend fun run(params: Params): Result {
        val allFilter = resProvider.getString(R.string.all_filter)
        val config = getConfigUseCase(Unit).getSafeData()
        // Falls back to DEFAULT_SLUG when the config is unavailable or any link in the brand
        // screens chain is null.
        val slug = config?.brand?.screens?.documentaryScreenID ?: DEFAULT_SLUG
        val page = documentaryRepository.getAll(slug)
        val list = documentaryIndexMapper(page)
        // Only the first StandardGrid counts. The toSet step drops duplicate genres and keeps them
        // in the order they first appear.
        val filters = (list.firstOrNull { it is ListItem.StandardGrid } as? ListItem.StandardGrid)
            ?.items
            ?.flatMap {
                it.metaInfo.genresList
            }
            ?.toSet()
            ?.toList()?.let {
                // For genres Nature and History the filters become the all label, Nature, History.
                // With no genres or no grid the list is empty, without even the all label.
                if (it.isNotEmpty()) {
                    listOf(allFilter) + it
                } else {
                    null
                }
            } ?: listOf()

        return Result(list, filters, allFilter)
    }
}
