/*
 * Asks the app-state repository to increment its video-session count. As a UseCase, any error it
 * throws comes back as DataResult.Fail instead of being thrown.
 */
package com.prinoza.android.tveapps.core.domain.usecase.appstate

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class IncrementVideoSessionCountUseCase(
    private val appStateRepository: AppStateRepository,
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) = appStateRepository.incrementVideoSessionCount()
}
