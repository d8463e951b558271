package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.LastProviderUsedRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** The id of the TV provider last signed in with; fails (empty) when there was none. */
class GetLastProviderUseCase(private val lastProviderUsedRepository: LastProviderUsedRepository) :
    UseCase<Unit, String>() {

    override suspend fun run(params: Unit): String? = lastProviderUsedRepository.getLastProvider()
}
