/*
 * Wraps one Apollo GraphQL client that sends queries and mutations to a single server URL over
 * OkHttp, backed by an in-memory normalized cache. The init block builds the client once, and
 * query and mutate then suspend until their call finishes and return its Response. Signature
 * headers come from the provideSignatureHeaders suspend lambda, which is called afresh on every
 * request.
 */
package graphql.core

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.ApolloClientAwarenessInterceptor
import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.fetcher.ResponseFetcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class ApolloContext(context: Context,
                    private val serverUrl: String,
                    clientName: String,
                    clientVersion: String,
                    private val showLogs: Boolean,
                    private val provideSignatureHeaders: suspend () -> (Map<String, String>) = { mapOf() }
) {
    // The normalized cache is kept in memory (the SQL cache artifact is not served).
    private val sqlNormalizedCacheFactory = LruNormalizedCacheFactory(EvictionPolicy.NO_EVICTION)
    private val apolloClient: ApolloClient

    init {
        val okHttpClientBuilder = OkHttpClient.Builder()
                .addInterceptor(ApolloClientAwarenessInterceptor(clientName, clientVersion))

        // With showLogs on, the headers and bodies of every request and response are logged in
        // full.
        if (showLogs) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            okHttpClientBuilder.addInterceptor(logging)
        }

        // The same cache factory instance backs every call made through this client.
        apolloClient = ApolloClient.builder()
                .serverUrl(serverUrl)
                .okHttpClient(okHttpClientBuilder.build())
                .normalizedCache(sqlNormalizedCacheFactory)
                .build()
    }

    suspend fun <D : Operation.Data, T, V : Operation.Variables> query(
            query: Query<D, T, V>,
            responseFetcher: ResponseFetcher,
            addSignatureHeaders: Boolean
    ): Response<T> {
        // This runs before the call is built, so provideSignatureHeaders is invoked even when
        // addSignatureHeaders is false; in that case the headers are simply not attached.
        val headers = HeaderUtils.createHeaders(provideSignatureHeaders())
        // The store-partial-responses cache header asks the normalized cache to keep partial
        // results, while the caller's responseFetcher decides whether the cache, the network or
        // both are read.
        val apolloQueryCall =  apolloClient
                .query(query)
                .toBuilder()
                .cacheHeaders(CacheHeaders.builder().addHeader("store-partial-responses", "true").build())
                .also {
                    if (addSignatureHeaders) {
                        it.requestHeaders(headers)
                    }
                }
                .responseFetcher(responseFetcher)
                .build()
        // Suspends the coroutine until the call completes.
        return apolloQueryCall.await()
    }

    suspend fun <D : Operation.Data, T, V : Operation.Variables> mutate(
            mutation: Mutation<D, T, V>
    ): Response<T> {
        val headers = HeaderUtils.createHeaders(provideSignatureHeaders())
        // Unlike query, a mutation always carries the signature headers and uses the client's
        // default fetcher and cache headers.
        val apolloMutationCall = apolloClient.mutate(mutation).toBuilder().requestHeaders(headers).build()
        return apolloMutationCall.await()
    }
}
