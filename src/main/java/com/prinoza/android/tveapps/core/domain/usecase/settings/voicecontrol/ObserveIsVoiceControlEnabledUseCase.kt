/*
 * Streams the voice-control setting as booleans that are emitted only when the value changes.
 */
package com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol

import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Because null is mapped to true before distinctUntilChanged, a stored null followed by a stored
 * true yields a single true.
 */
class ObserveIsVoiceControlEnabledUseCase(
    private val voiceControlRepository: VoiceControlRepository
) : FlowUseCase<Unit, Boolean> {

    /** Voice control counts as enabled until it is switched off, as in [GetIsVoiceControlEnabledUseCase]. */
    override fun invoke(params: Unit): Flow<Boolean> =
        voiceControlRepository.isVoiceControlEnabled().map { it ?: true }.distinctUntilChanged()
}
