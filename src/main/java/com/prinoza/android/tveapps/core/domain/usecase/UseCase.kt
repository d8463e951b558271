package com.prinoza.android.tveapps.core.domain.usecase

import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.utils.isConnectionError
import kotlinx.coroutines.CancellationException

/**
 * One piece of business logic. [run] does the work; callers invoke the use case and get a
 * [DataResult]: a null result becomes [EmptyResponseException], and any error becomes
 * [DataResult.Fail] instead of being thrown; an unreachable server, anywhere in the cause chain,
 * fails as [NoInternetConnectionException], which the screens answer with their no-connection
 * dialog.
 */
abstract class UseCase<in P, R> {

    abstract suspend fun run(params: P): R?

    suspend operator fun invoke(params: P): DataResult<R> = try {
        run(params)?.let { DataResult.Success(it) } ?: DataResult.Fail(EmptyResponseException())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DataResult.Fail(if (e.isConnectionError()) NoInternetConnectionException() else e)
    }
}
