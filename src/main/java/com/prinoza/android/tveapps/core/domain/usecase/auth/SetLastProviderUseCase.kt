/*
 * Stores the given provider id through the repository that GetLastProviderUseCase later reads
 * from.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.LastProviderUsedRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SetLastProviderUseCase(private val lastProviderUsedRepository: LastProviderUsedRepository) :
    UseCase<String, Unit>() {

    override suspend fun run(params: String) {
        lastProviderUsedRepository.setLastProvider(params)
    }
}
