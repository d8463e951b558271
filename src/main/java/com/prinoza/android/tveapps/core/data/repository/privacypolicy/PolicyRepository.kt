package com.prinoza.android.tveapps.core.data.repository.privacypolicy

import android.content.Context

/**
 * The privacy-policy (consent) state that the CCPA use cases read. Only its construction is used
 * so far (PolicyRepositoryDefinition builds it from one dependency), so it holds no members yet.
 */
class PolicyRepository(context: Context)
