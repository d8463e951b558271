package com.prinoza.android.tveapps.core.domain.usecase.privacypolicy

import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase

/**
 * Whether the CCPA privacy choices apply, so that the settings offer the privacy manager: when the
 * config names the CCPA privacy manager of the consent service. [PolicyRepository] holds no
 * consent state yet.
 */
class IsCcpaApplicableUseCase(
    private val policyRepository: PolicyRepository,
    private val getConfigUseCase: GetConfigUseCase,
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean =
        !getConfigUseCase(Unit).getSafeData()?.vendor?.sourcepoint?.ccpaPMID.isNullOrEmpty()
}
