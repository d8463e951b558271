/*
 * Checks that invoking a UseCase catches what run throws and returns DataResult.Fail, reporting an
 * UnknownHostException as NoInternetConnectionException even when it is only a cause.
 */
package com.prinoza.android.tveapps.core.domain.usecase

import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.domain.model.DataResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.UnknownHostException

class UseCaseTest {

    /** The screens answer this failure with their no-connection dialog. */
    @Test
    fun `an unreachable server anywhere in the cause chain fails as no connection`() = runBlocking {
        // The host error is wrapped one level deep, so finding it requires walking the cause
        // chain.
        val useCase = object : UseCase<Unit, Int>() {
            override suspend fun run(params: Unit): Int =
                throw IllegalStateException("request failed", UnknownHostException("yoga"))
        }

        assertTrue((useCase(Unit) as DataResult.Fail).throwable is NoInternetConnectionException)
    }
}
