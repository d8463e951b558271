/*
 * Saves the voice control setting by passing the Boolean parameter straight to the repository;
 * GetIsVoiceControlEnabledUseCase reads the same setting back.
 */
package com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol

import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SetIsVoiceControlEnabledUseCase(
    private val voiceControlRepository: VoiceControlRepository
) : UseCase<Boolean, Unit>() {

    override suspend fun run(params: Boolean) {
        voiceControlRepository.setIsVoiceControlEnabled(params)
    }
}
