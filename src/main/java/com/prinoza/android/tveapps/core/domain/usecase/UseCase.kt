package com.prinoza.android.tveapps.core.domain.usecase

import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.model.DataResult
import kotlinx.coroutines.CancellationException

/**
 * One piece of business logic. [run] does the work; callers invoke the use case and get a
 * [DataResult]: a null result becomes [EmptyResponseException], and any error becomes
 * [DataResult.Fail] instead of being thrown.
 */
abstract class UseCase<in P, R> {

    abstract suspend fun run(params: P): R?

    suspend operator fun invoke(params: P): DataResult<R> = try {
        run(params)?.let { DataResult.Success(it) } ?: DataResult.Fail(EmptyResponseException())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DataResult.Fail(e)
    }
}
