package com.prinoza.android.tveapps.core.domain.usecase.privacypolicy

import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository

/**
 * Whether the consent flow shown is the CCPA one, read from [PolicyRepository]. Its callers only
 * receive it so far, so it holds no members yet.
 */
class IsCcpaConsentFlowUseCase(private val policyRepository: PolicyRepository)
