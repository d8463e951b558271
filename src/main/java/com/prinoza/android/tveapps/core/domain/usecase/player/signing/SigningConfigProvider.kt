package com.prinoza.android.tveapps.core.domain.usecase.player.signing

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import graphql.core.model.MpxSigning

/**
 * The video-link signing secrets of the loaded config (`vendor.mpxSigning`), encrypted: the key id
 * and the signing key.
 */
class SigningConfigProvider(
    private val configRepository: ConfigRepository,
) {

    fun getSigningConfig(): MpxSigning? = configRepository.configFlow.value?.vendor?.mpxSigning
}
