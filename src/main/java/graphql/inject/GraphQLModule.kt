/*
 * Registers the GraphQL result mappers with the Koin container so that nested mapper graphs are
 * assembled automatically. Each entry is a factory, so every request builds a new instance, and
 * each get() call resolves one constructor argument by its declared parameter type. The order of
 * entries therefore does not matter. Any type a constructor needs must be registered in some
 * loaded module, or resolution fails at runtime rather than at compile time.
 */
package graphql.inject

import graphql.core.mapper.HomeQueryMapper
import graphql.core.mapper.fragment.EpisodePreviewFragmentMapper
import graphql.core.mapper.fragment.FeatureEpisodeFragmentMapper
import graphql.core.mapper.fragment.FeatureHubPriorityTileFragmentMapper
import graphql.core.mapper.fragment.FeatureMVPDMessagingFragmentMapper
import graphql.core.mapper.fragment.FeatureMovieFragmentMapper
import graphql.core.mapper.fragment.FeaturePriorityFragmentMapper
import graphql.core.mapper.fragment.FeatureSeriesFragmentMapper
import graphql.core.mapper.fragment.FeatureSpecialFragmentMapper
import graphql.core.mapper.fragment.FeatureVideoFragmentMapper
import graphql.core.mapper.fragment.ImagesPreviewFragmentMapper
import graphql.core.mapper.fragment.ListEpisodeItemFragmentMapper
import graphql.core.mapper.fragment.ListFeatureItemFragmentMapper
import graphql.core.mapper.fragment.ListMovieItemFragmentMapper
import graphql.core.mapper.fragment.ListSeriesItemFragmentMapper
import graphql.core.mapper.fragment.ListSpecialItemFragmentMapper
import graphql.core.mapper.fragment.ListTopicItemFragmentMapper
import graphql.core.mapper.fragment.ListVideoItemFragmentMapper
import graphql.core.mapper.fragment.MoviePreviewFragmentMapper
import graphql.core.mapper.fragment.ProgramVideoPreviewFragmentMapper
import graphql.core.mapper.fragment.ProgressFragmentMapper
import graphql.core.mapper.fragment.SeriesPreviewFragmentMapper
import graphql.core.mapper.fragment.SpecialPreviewFragmentMapper
import graphql.core.mapper.fragment.TopicPreviewFragmentMapper
import graphql.core.mapper.fragment.VideoDetailsFragmentMapper
import graphql.core.mapper.fragment.VideoPreviewFragmentMapper

import org.koin.dsl.module

val graphQLModule = module {
    // The thirteen get() calls must match HomeQueryMapper's constructor arity. Adding or removing
    // a parameter there needs the same change here, or the code will not compile.
    factory { HomeQueryMapper(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { EpisodePreviewFragmentMapper(get(), get()) }
    factory { FeatureEpisodeFragmentMapper(get()) }
    factory { FeatureMovieFragmentMapper(get()) }
    // Built with no dependencies, so resolving this mapper never triggers further lookups.
    factory { FeaturePriorityFragmentMapper() }
    factory { FeatureSeriesFragmentMapper(get()) }
    factory { FeatureSpecialFragmentMapper(get()) }
    factory { FeatureVideoFragmentMapper(get()) }
    factory { FeatureMVPDMessagingFragmentMapper() }
    factory { FeatureHubPriorityTileFragmentMapper() }
    factory { ImagesPreviewFragmentMapper() }
    factory { ListEpisodeItemFragmentMapper(get()) }
    // Eight arguments are resolved by type. Two parameters of the same type would both receive
    // instances of that one registered definition.
    factory { ListFeatureItemFragmentMapper(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { ListMovieItemFragmentMapper(get()) }
    factory { ListSeriesItemFragmentMapper(get()) }
    factory { ListSpecialItemFragmentMapper(get()) }
    factory { ListTopicItemFragmentMapper(get()) }
    factory { ListVideoItemFragmentMapper(get()) }
    factory { MoviePreviewFragmentMapper(get(), get()) }
    factory { ProgramVideoPreviewFragmentMapper() }
    factory { ProgressFragmentMapper() }
    factory { SeriesPreviewFragmentMapper(get()) }
    factory { SpecialPreviewFragmentMapper(get(), get()) }
    factory { TopicPreviewFragmentMapper(get()) }
    factory { VideoDetailsFragmentMapper(get()) }
    // Because these are factories, two mappers sharing a dependency type each get their own new
    // instance of it.
    factory { VideoPreviewFragmentMapper(get(), get()) }
}
