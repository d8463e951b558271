/*
 * Saves a troubleshooting session through the repository, forwarding the Boolean parameter
 * unchanged to saveSession; what the flag means is left to the repository, and nothing is
 * returned.
 */
package com.prinoza.android.tveapps.core.domain.usecase.troubleshooting

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SaveTroubleshootingSessionUseCase(
    private val troubleshootingRepository: TroubleshootingRepository
) : UseCase<Boolean, Unit>() {
    override suspend fun run(params: Boolean) {
        troubleshootingRepository.saveSession(params)
    }
}
