package com.prinoza.android.tveapps.core.domain.usecase

import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.UnknownHostException

class UseCaseTest {

    private val failure = IllegalStateException("server")

    /** Gives the length of its parameter; fails on "fail" and finds nothing for "". */
    private val lengthUseCase = object : UseCase<String, Int>() {
        override suspend fun run(params: String): Int? = when (params) {
            "fail" -> throw failure
            "offline" -> throw IllegalStateException("request failed", UnknownHostException("yoga"))
            "" -> null
            else -> params.length
        }
    }

    @Test
    fun `a result becomes Success`() = runBlocking {
        assertEquals(DataResult.Success(3), lengthUseCase("abc"))
    }

    @Test
    fun `an error or no result becomes Fail instead of being thrown`() = runBlocking {
        val thrown = lengthUseCase("fail")
        assertSame(failure, (thrown as DataResult.Fail).throwable)
        assertNull(thrown.getSafeData())

        val empty = lengthUseCase("")
        assertTrue((empty as DataResult.Fail).throwable is EmptyResponseException)

        val offline = lengthUseCase("offline")
        assertTrue((offline as DataResult.Fail).throwable is NoInternetConnectionException)
    }
}
