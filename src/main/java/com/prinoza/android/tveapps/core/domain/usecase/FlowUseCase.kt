package com.prinoza.android.tveapps.core.domain.usecase

import kotlinx.coroutines.flow.Flow

/**
 * A use case that observes: each call gives a [Flow] of results.
 */
interface FlowUseCase<in P, R> {

    operator fun invoke(params: P): Flow<R>
}
