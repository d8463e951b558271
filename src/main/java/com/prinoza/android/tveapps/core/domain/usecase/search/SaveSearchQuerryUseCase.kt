/*
 * Records a search query in the shared-preferences history, which keeps the newest ten and moves a
 * repeated query to the front.
 */
package com.prinoza.android.tveapps.core.domain.usecase.search

import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SaveSearchQuerryUseCase(
    private val listSearchQuerrySharedPrefRepository: ListSearchQuerrySharedPrefRepository
) : UseCase<SaveSearchQuerryUseCase.Params, Unit>() {

    /** Blank queries are not kept; the others are saved trimmed. */
    override suspend fun run(params: Params) {
        // For example, "  cats " is saved as "cats", and "   " is not saved.
        params.querry.trim().takeIf { it.isNotEmpty() }
            ?.let { listSearchQuerrySharedPrefRepository.saveSearchQuerry(it) }
    }

    data class Params(val querry: String)
}
