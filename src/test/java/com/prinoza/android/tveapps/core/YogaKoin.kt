package com.prinoza.android.tveapps.core

import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.mapper.mapperModule
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.repository.repositoryModule
import com.prinoza.android.tveapps.core.inject.resourcesModule
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.providers.HtmlProviderImpl
import com.prinoza.android.tveapps.utils.providers.MobileBuildProvider
import com.prinoza.android.tveapps.utils.providers.MobilePlatformProvider
import graphql.inject.graphQLModule
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.yoga.YogaServer
import java.nio.file.Files
import java.nio.file.Path

/**
 * The yoga stand-in on a loopback port (over its data, or a copy that [editData] changes) and Koin
 * started with the app's core modules pointed at it, plus the test's [extra] definitions.
 */
class YogaKoin(extra: Module, editData: (String) -> String = { it }) : AutoCloseable {
    val koin: Koin
    val yoga: YogaServer

    init {
        val dir = Path.of("stubs/yoga-server")
        val data = Files.createTempFile("data", ".json")
        Files.writeString(data, editData(Files.readString(dir.resolve("data.json"))))
        yoga = YogaServer(dir.resolve("schema.graphqls"), data).start(0)
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(remoteModule, localModule, graphQLModule, mapperModule, resourcesModule, repositoryModule, module {
                single<ApolloClientParamsProvider> {
                    object : ApolloClientParamsProvider {
                        override val serverUrl = "${yoga.base()}/graphql?brand=main"
                        override val clientName = "test"
                        override val clientVersion = "1"
                        override val showLogs = false
                    }
                }
                single<BuildProvider> { MobileBuildProvider() }
                single<PlatformProvider> { MobilePlatformProvider(get()) }
                single<HtmlProvider> { HtmlProviderImpl() }
                single { CoroutineDispatchersHolder(Dispatchers.IO, Dispatchers.Unconfined) }
            }, extra)
        }.koin
    }

    override fun close() {
        org.koin.core.context.stopKoin()
        yoga.stop()
    }
}
