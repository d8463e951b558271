/*
 * Fetches the current troubleshooting session: run takes no input and returns whatever the
 * repository's getSession gives, unchanged.
 */
package com.prinoza.android.tveapps.core.domain.usecase.troubleshooting

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetTroubleshootingSessionUseCase(
    private val troubleshootingRepository: TroubleshootingRepository
) : UseCase<Unit, TroubleshootingRepository.TroubleshootingSession>() {

    override suspend fun run(params: Unit): TroubleshootingRepository.TroubleshootingSession =
        troubleshootingRepository.getSession()
}
