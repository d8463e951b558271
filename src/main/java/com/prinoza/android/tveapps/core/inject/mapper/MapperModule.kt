package com.prinoza.android.tveapps.core.inject.mapper

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every mapper is a factory, so each get() builds a new instance. The lambdas receive the
 * resolving scope and ignore any caller-supplied parameters.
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
