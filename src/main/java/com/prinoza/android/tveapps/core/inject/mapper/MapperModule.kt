/*
 * Registers the app's mappers with Koin as factories, so each get() builds a new mapper instance
 * rather than sharing one. The factory lambdas from this package are collected in MapperModule,
 * and mapperModule pulls that module in and adds the definition objects. A mapper's dependencies
 * are resolved from the calling scope when it is created, so anything a factory asks for through
 * scope.get() must be registered in a module loaded with this one. Each lambda receives the
 * definition's scope as this and its parameters as it.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Entry order does not affect resolution: Koin resolves dependencies at get() time, so a factory
 * may rely on a mapper registered further down or in mapperModule.
 */
val MapperModule: Module = module {
    factory { UpNextRecommendationsDomainMapperFactory(this, it) }
    factory { ProgramDomainMapperFactory(this, it) }
    factory { VideoDetailsDomainMapperFactory(this, it) }
    factory { MovieToProgramDomainMapperFactory(this, it) }
    factory { SpecialToProgramDomainMapperFactory(this, it) }
    factory { SeriesDomainMapperFactory(this, it) }
    factory { SeasonDomainMapperFactory(this, it) }
    factory { EpisodeDomainMapperFactory(this, it) }
    factory { MrssMapperFactory(this, it) }
    factory { DocumentaryIndexDomainMapperFactory(this, it) }
    factory { TopicDomainMapperFactory(this, it) }
    factory { EpisodeToProgramDomainMapperFactory(this, it) }
    factory { SearchDomainMapperFactory(this, it) }
}

/**
 * The module that the application loads: the factories above and one for each mapper that has a
 * definition object of its own.
 */
@get:JvmName("getAppMapperModule")
val mapperModule: Module = module {
    includes(MapperModule)
    factory { ContinueWatchingScreenItemMapperDefinition(this, it) }
    factory { DownloadVideoDetailsMapperDefinition(this, it) }
    factory { EventBannerMapperDefinition.definition(this, it) }
    factory { FeaturedHubMapperDefinition(this, it) }
    factory { FeaturedItemDomainMapperDefinition(this, it) }
    factory { HomeIndexDomainMapperDefinition(this, it) }
    factory { HubScreenDomainMapperDefinition(this, it) }
    factory { ListScreenItemDomainMapperDefinition(this, it) }
    factory { LiveTvMapperDefinition.definition(this, it) }
    factory { MVPDProviderItemDomainMapperDefinition(this, it) }
    factory { MovieIndexDomainMapperDefinition(this, it) }
    factory { MoviePreviewDomainMapperDefinition(this, it) }
    factory { NewsletterMapperDefinition(this, it) }
    factory { PlaylistDataMapperDefinition(this, it) }
    factory { PlaylistItemDomainMapperDefinition(this, it) }
    factory { PreviewEpisodeMapperDefinition(this, it) }
    factory { RecommendationMapperDefinition(this, it) }
    factory { SeasonPreviewEpisodeMapperDefinition(this, it) }
    factory { SeriesPlayNextEpisodeMapperDefinition(this, it) }
    factory { SeriesPreviewEpisodeMapperDefinition(this, it) }
    factory { ShowIndexDomainMapperDefinition(this, it) }
    factory { SpecialPreviewDomainMapperDefinition(this, it) }
    factory { StreamingRibbonMapperDefinition(this, it) }
    factory { VideoDetailsToJsonModelMapperDefinition(this, it) }
    factory { VideoDomainMapperDefinition(this, it) }
}
