/*
 * Resolves a program from a URI and converts it to a WatchItem for universal search; the URI
 * arrives wrapped in the Params data class.
 */
package com.prinoza.android.tveapps.core.domain.usecase.universalsearch

import com.prinoza.android.tveapps.core.data.repository.program.ProgramRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetProgramByUriUseCase(
    private val programRepository: ProgramRepository,
    private val mapper: ProgramDomainMapper,
) : UseCase<GetProgramByUriUseCase.Params, WatchItem>() {

    /**
     * When the repository finds no program for the URI, the safe call skips the mapper and run
     * returns null.
     */
    override suspend fun run(params: Params): WatchItem? =
        programRepository.getProgramByUri(params.uri)?.let {
            mapper(it)
        }

    data class Params(val uri: String)
}
