package com.prinoza.android.tveapps.core.domain.usecase.privacypolicy

import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase

/**
 * Whether the CCPA privacy choices apply, from [PolicyRepository] and the config. Its one caller
 * (the settings screen's ViewModel, not in the tree) only receives it so far, so it holds no
 * members yet.
 */
class IsCcpaApplicableUseCase(
    private val policyRepository: PolicyRepository,
    private val getConfigUseCase: GetConfigUseCase,
)
