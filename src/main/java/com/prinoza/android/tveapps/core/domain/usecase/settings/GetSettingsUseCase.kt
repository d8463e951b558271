package com.prinoza.android.tveapps.core.domain.usecase.settings

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import graphql.core.model.Settings

/**
 * The settings part of the config (contact, legal, accessibility and Nielsen pages); fails
 * (empty) without a config.
 */
class GetSettingsUseCase(
    private val configRepository: ConfigRepository,
) : UseCase<Unit, Settings>() {
    override suspend fun run(params: Unit): Settings? = configRepository.getConfig()?.settings
}
