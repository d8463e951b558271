package com.prinoza.android.tveapps.core.domain.usecase.video

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.ResProvider

/** Whether the playlist named by params is the user's list. */
class IsPlaylistIsMyListUseCase(
    private val resProvider: ResProvider,
) : UseCase<String?, Boolean>() {

    override suspend fun run(params: String?): Boolean = params == resProvider.getString(R.string.my_list)
}
