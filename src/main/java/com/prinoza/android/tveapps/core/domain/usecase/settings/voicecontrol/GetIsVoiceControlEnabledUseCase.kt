/*
 * Reads the voice control setting once, as a suspend use case, from the repository's flow of
 * values.
 */
package com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol

import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import kotlinx.coroutines.flow.firstOrNull

class GetIsVoiceControlEnabledUseCase(
    private val voiceControlRepository: VoiceControlRepository
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean {
        // firstOrNull takes only the first emission; if the flow ends without one, or gives null,
        // the setting reads as enabled through DEFAULT_VALUE.
        return voiceControlRepository.isVoiceControlEnabled().firstOrNull() ?: DEFAULT_VALUE
    }

    private companion object {
        const val DEFAULT_VALUE = true
    }
}
