/*
 * Asks the config repository to fetch the config. A null result comes back as a Fail carrying
 * EmptyResponseException.
 */
package com.prinoza.android.tveapps.core.domain.usecase.config

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import graphql.core.model.Config

class FetchConfigUseCase(
    private val configRepository: ConfigRepository,
) : UseCase<Unit, Config>() {
    override suspend fun run(params: Unit): Config? = configRepository.fetchConfig()
}
