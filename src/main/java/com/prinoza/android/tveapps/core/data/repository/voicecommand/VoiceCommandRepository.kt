package com.prinoza.android.tveapps.core.data.repository.voicecommand

import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One per process: the stream of voice commands for whoever observes them. Nothing in this tree
 * hands commands in yet (the device's voice entry point is not part of it).
 */
class VoiceCommandRepository {

    private val commands = MutableSharedFlow<VoiceCommand>(extraBufferCapacity = 16)

    fun observeVoiceCommands(): SharedFlow<VoiceCommand> = commands.asSharedFlow()
}
