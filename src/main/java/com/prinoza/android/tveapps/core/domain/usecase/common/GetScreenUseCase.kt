package com.prinoza.android.tveapps.core.domain.usecase.common

import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * The rows of one index screen (home, movies, shows, documentaries, a topic or a hub), with the
 * filter tabs where the screen has them.
 */
abstract class GetScreenUseCase : UseCase<GetScreenUseCase.Params, GetScreenUseCase.Result>() {

    /** [id] names the screen where one screen type has several (topics, hubs); [loadLMN] adds the second network's movies. */
    data class Params(val id: String = "", val loadLMN: Boolean = false)

    data class Result(
        val items: List<ListItem>,
        val tabs: List<String> = emptyList(),
        val allCategoryString: String? = null,
        val title: String? = null,
    )
}
