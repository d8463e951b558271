/*
 * Fetches one special's detail from the program detail repository and converts it into the app's
 * common Program model, as a UseCase that takes a String and returns a Program.
 */
package com.prinoza.android.tveapps.core.domain.usecase.detail

import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.SpecialToProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetSpecialDetailUseCase(
    private val programDetailRepository: ProgramDetailRepository,
    private val specialToProgramDomainMapper: SpecialToProgramDomainMapper
) : UseCase<String, Program>() {

    override suspend fun run(params: String): Program {
        // The String goes to the repository unchanged, and nothing here catches its failures.
        return specialToProgramDomainMapper(programDetailRepository.fetchSpecialDetail(params))
    }
}
