package com.prinoza.android.tveapps.core.inject

import android.content.Context
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.core.remote.common.IdentityHeaderProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import graphql.core.ApolloContext
import graphql.core.YogaService
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import com.prinoza.android.tveapps.core.remote.player.urlextractor.PlaylistUrlExtractor
import org.koin.dsl.module

/**
 * The network side: JSON, HTTP and the GraphQL client of the server that
 * [ApolloClientParamsProvider] names.
 */
val remoteModule: Module = module {
    // Generated adapters first (the factory hands @JsonClass types to them), reflection for the rest.
    single<Moshi> { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
    single { OkHttpClient.Builder().build() }
    single {
        val params = get<ApolloClientParamsProvider>()
        ApolloContext(get<Context>(), params.serverUrl, params.clientName, params.clientVersion, params.showLogs) {
            // Signed requests say who asks (my list, positions): the signed-in profile's signature, looked up per request.
            getOrNull<SSORepository>()?.currentUser()
                ?.let { mapOf(IdentityHeaderProvider.SIGNATURE_HEADER to IdentityHeaderProvider.buildSignatureHeader(it)) }
                .orEmpty()
        }
    }
    singleOf(::YogaService)
    singleOf(::PlaylistUrlExtractor)
}
