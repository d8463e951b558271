package graphql.core.model

import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher

/**
 * Where a read may be answered from: the network only, or the normalized cache first.
 */
enum class DataSource {
    NETWORK_ONLY,
    APOLLO_NETWORK_ONLY,
    CACHE_FIRST;

    fun toResponseFetcher(): ResponseFetcher = when (this) {
        NETWORK_ONLY, APOLLO_NETWORK_ONLY -> ApolloResponseFetchers.NETWORK_ONLY
        CACHE_FIRST -> ApolloResponseFetchers.CACHE_FIRST
    }
}
