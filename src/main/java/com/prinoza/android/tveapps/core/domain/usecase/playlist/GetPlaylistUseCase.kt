/*
 * Fetches a playlist by its id and maps it into a row that list screens can show.
 */
package com.prinoza.android.tveapps.core.domain.usecase.playlist

import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistDataDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** One playlist, by id, as a titled row of items. */
class GetPlaylistUseCase(
    private val playlistRepository: PlayListRepository,
    private val playlistMapper: PlaylistDataDomainMapper,
) : UseCase<GetPlaylistUseCase.Params, ListItem>() {

    /**
     * When the repository returns no playlist, the result is null and the mapper is not called.
     */
    override suspend fun run(params: Params): ListItem? =
        playlistRepository.fetchPlaylist(params.listId)?.let { playlistMapper(it) }

    /**
     * The id goes to the repository as given.
     */
    data class Params(val listId: String)
}
