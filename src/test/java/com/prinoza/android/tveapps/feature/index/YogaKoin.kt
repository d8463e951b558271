package com.prinoza.android.tveapps.feature.index

import android.os.Looper
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.mapper.mapperModule
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.repository.repositoryModule
import com.prinoza.android.tveapps.core.inject.resourcesModule
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.brandSpecificModule
import com.prinoza.android.tveapps.inject.coroutineModule
import com.prinoza.android.tveapps.inject.platformModule
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import graphql.inject.graphQLModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.yoga.YogaServer
import java.net.InetSocketAddress
import java.nio.file.Path

/**
 * The app's data modules started against the yoga stand-in, served on a free loopback port; the
 * names of the operations asked are kept in [operations]. [close] stops Koin and the server.
 */
class YogaKoin : AutoCloseable {
    private val yoga = Path.of("stubs/yoga-server").let { YogaServer(it.resolve("schema.graphqls"), it.resolve("data.json")) }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val operations: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val koin: Koin

    init {
        val json = Moshi.Builder().build().adapter(Any::class.java)
        server.createContext("/graphql") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            operations += (json.fromJson(body) as Map<*, *>)["operationName"] as String
            val answer = json.toJson(yoga.execute(body, "main")).toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                remoteModule, graphQLModule, mapperModule, resourcesModule, localModule, utilsModule, coroutineModule,
                analyticsModule, platformModule, brandSpecificModule, appUtilsModule, repositoryModule, useCaseModule,
                // The app's server setting points at production; this server stands in for it.
                module {
                    single<ApolloClientParamsProvider> {
                        object : ApolloClientParamsProvider {
                            override val serverUrl = "http://127.0.0.1:${server.address.port}/graphql"
                            override val clientName = "test"
                            override val clientVersion = "1"
                            override val showLogs = false
                        }
                    }
                },
            )
        }.koin
    }

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    val scope: Scope get() = koin.scopeRegistry.rootScope

    /** Runs the main looper until [done] holds (or ten seconds pass), as view models' work resumes there. */
    fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    override fun close() {
        stopKoin()
        server.stop(0)
    }
}
