/*
 * Exposes the config repository's config flow directly. Unlike the UseCase-based config getters, a
 * null config arrives as a value instead of as a failure.
 */
package com.prinoza.android.tveapps.core.domain.usecase.config

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase
import graphql.core.model.Config
import kotlinx.coroutines.flow.Flow

class GetConfigFlowUseCase(
    private val configRepository: ConfigRepository,
) : FlowUseCase<Unit, Config?> {
    override fun invoke(params: Unit): Flow<Config?> = configRepository.configFlow
}
