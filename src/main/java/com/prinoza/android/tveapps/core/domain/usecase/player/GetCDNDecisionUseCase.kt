/*
 * Fetches the CDN list used to build player URLs. When the configuration holds a CDN-decision API
 * key, the v2 lookup is tried first. Without a key, or when v2 gives nothing, the legacy lookup is
 * called with the configured host.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.cedexis.CdnDecisionRepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnResponse

import org.koin.core.component.KoinComponent

class GetCDNDecisionUseCase(
    private val getConfigUseCase: GetConfigUseCase,
    private val cdnDecisionRepository: CdnDecisionRepository
) : UseCase<Unit, CdnResponse>(), KoinComponent {

    override suspend fun run(params: Unit): CdnResponse {
        val cdnDecision = getConfigUseCase(Unit).getSafeData()?.vendor?.cdnDecision
        val apiKey = cdnDecision?.apiKey
        if (apiKey != null) {
            // fall back to the legacy endpoint when the v2 lookup gives no response
            cdnDecisionRepository.getCdnsV2(apiKey)?.let { return it }
        }
        // A missing configuration or URL passes an empty host to the legacy lookup.
        val host = cdnDecision?.url.orEmpty()
        return cdnDecisionRepository.getCdns(host)
    }
}
