/*
 * Hands out the repository's stream of voice commands; with Unit params, each invoke returns the
 * repository's flow unchanged.
 */
package com.prinoza.android.tveapps.core.domain.usecase.voicecommand

import com.prinoza.android.tveapps.core.data.repository.voicecommand.VoiceCommandRepository
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * It implements FlowUseCase and is called through invoke, not run, unlike the suspend use cases.
 */
class ObserveVoiceCommandsUseCase(
    private val voiceCommandRepository: VoiceCommandRepository
) : FlowUseCase<Unit, VoiceCommand> {

    override fun invoke(params: Unit): Flow<VoiceCommand> = voiceCommandRepository.observeVoiceCommands()
}
