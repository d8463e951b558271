/*
 * Disables troubleshooting through the troubleshooting repository, taking Unit as its parameter
 * and producing no result; the repository call is the whole body, with no checks around it.
 */
package com.prinoza.android.tveapps.core.domain.usecase.troubleshooting

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class DisableTroubleshootingLoggingUseCase(
    private val troubleshootingRepository: TroubleshootingRepository
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        troubleshootingRepository.disableTroubleshooting()
    }
}
