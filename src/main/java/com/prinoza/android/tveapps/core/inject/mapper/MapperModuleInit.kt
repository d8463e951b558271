/*
 * Fills a Koin module with definitions for the domain mapper types. Each nested class is a Koin
 * definition, written as a Function2 that builds one mapper from the Scope doing the lookup, and
 * invoke hands all 38 of them to the module. 26 are registered as factories and 12 as singles.
 * Constructor arguments come from p1.get(), which Koin resolves by the parameter type the compiler
 * infers, so each needed type must be defined somewhere in the same Koin application before the
 * mapper is first requested. No mapper is built while invoke runs; each instance is created only
 * when it is looked up.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.player.MrssMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

/**
 * Registers the domain mappers: short-lived ones as factories, shared ones as singletons.
 */
internal object MapperModuleInit : Function1<Module, Unit> {
    /**
     * Definition for a mapper with no constructor arguments. It is registered as a factory, so
     * every get or inject of this type runs invoke again and returns a separate object, and no
     * state is shared between callers.
     */
    class Impl1MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.player.UpNextRecommendationsDomainMapper> {
        /**
         * Koin passes the scope doing the lookup as p1 and the caller's parameters as p2. p2 is
         * never read here or in any other definition in this object, so parameters supplied at an
         * injection site have no effect on the mapper built.
         */
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.player.UpNextRecommendationsDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.player.UpNextRecommendationsDomainMapper()
    }

    /**
     * The third type argument of Function2 fixes the key Koin stores the definition under.
     * ProgramDomainMapper is found only by that exact class, not by any supertype, because no
     * extra binding is declared for it.
     */
    class Impl2MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper()
    }

    /**
     * A function type with receiver, Scope.(ParametersHolder) -> T, is the same type as (Scope,
     * ParametersHolder) -> T. That is why an instance of this plain Function2 class can be passed
     * wherever Koin expects a definition lambda.
     */
    class Impl3MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper()
    }

    class Impl4MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper()
    }

    class Impl5MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper()
    }

    class Impl6MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper()
    }

    class Impl7MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistDataDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistDataDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistDataDomainMapper()
    }

    /**
     * Argument-free factory definition. If RecommendationDomainMapper ever needs a dependency, its
     * constructor call must gain a matching p1.get(), as in the definitions with constructor
     * arguments further down.
     */
    class Impl8MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper()
    }

    class Impl9MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.ContinueWatchingScreenItemDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.ContinueWatchingScreenItemDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.ContinueWatchingScreenItemDomainMapper()
    }

    /**
     * Both p1.get() calls take their type from the VideoDetailsDomainMapper constructor, in
     * parameter order, and each is looked up in the requesting scope. If either type has no
     * definition, Koin fails when this mapper is requested, not when the module is loaded.
     */
    class Impl10MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper(p1.get(), p1.get())
    }

    class Impl11MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.MovieToProgramDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.MovieToProgramDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.MovieToProgramDomainMapper()
    }

    /**
     * One injected dependency, resolved each time a StreamingRibbonDomainMapper is built. Its
     * registration is one of those followed by onOptions.
     */
    class DefMapperModuleInit12 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.StreamingRibbonDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.StreamingRibbonDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.StreamingRibbonDomainMapper(p1.get())
    }

    class Impl13MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.SpecialToProgramDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.SpecialToProgramDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.SpecialToProgramDomainMapper()
    }

    /**
     * SeriesDomainMapper is a factory, so its single dependency is resolved again on every lookup.
     * A factory-scoped dependency therefore gives each SeriesDomainMapper its own copy, while a
     * single-scoped one is shared among all of them.
     */
    class Impl14MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.show.SeriesDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.show.SeriesDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.show.SeriesDomainMapper(p1.get())
    }

    /**
     * Two dependencies resolved by type. If both constructor parameters have the same type, the
     * two get() calls return one shared object when that type is a single, or two distinct objects
     * when it is a factory.
     */
    class Impl15MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.show.SeasonDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.show.SeasonDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.show.SeasonDomainMapper(p1.get(), p1.get())
    }

    /**
     * Three dependencies resolved from the same scope. Building this mapper therefore first
     * builds, or fetches, each of those three objects and whatever they themselves need.
     */
    class DefMapperModuleInit16 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.show.PreviewEpisodeDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.show.PreviewEpisodeDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.show.PreviewEpisodeDomainMapper(p1.get(), p1.get(), p1.get())
    }

    /**
     * Same three-dependency pattern as the preceding preview-episode definition, and also
     * registered with onOptions.
     */
    class DefMapperModuleInit17 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.show.SeasonPreviewEpisodeDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.show.SeasonPreviewEpisodeDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.show.SeasonPreviewEpisodeDomainMapper(p1.get(), p1.get(), p1.get())
    }

    /**
     * Five dependencies, the most taken by any factory here. Every lookup of
     * SeriesPreviewEpisodeDomainMapper runs all five resolutions, so the cost of each lookup grows
     * with whatever those dependencies build.
     */
    class DefMapperModuleInit18 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.show.SeriesPreviewEpisodeDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.show.SeriesPreviewEpisodeDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.show.SeriesPreviewEpisodeDomainMapper(p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }

    /**
     * Argument-free factory definition for EpisodeDomainMapper.
     */
    class Impl19MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.show.EpisodeDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.show.EpisodeDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.show.EpisodeDomainMapper()
    }

    /**
     * MrssMapper is written by its imported short name, but Koin still keys the definition by that
     * class, as it does for every fully qualified type in this object.
     */
    class Impl20MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MrssMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): MrssMapper = MrssMapper()
    }

    /**
     * One injected dependency. LiveTvDomainMapper is a factory, so that dependency is fetched
     * again for each new instance.
     */
    class DefMapperModuleInit21 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.player.LiveTvDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.player.LiveTvDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.player.LiveTvDomainMapper(p1.get())
    }

    /**
     * Argument-free factory definition.
     */
    class Impl22MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.documentary.DocumentaryIndexDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.documentary.DocumentaryIndexDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.documentary.DocumentaryIndexDomainMapper()
    }

    /**
     * Takes one dependency by type from the scope. A missing definition for that type surfaces
     * only when a TopicDomainMapper is requested.
     */
    class Impl23MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper(p1.get())
    }

    /**
     * Argument-free factory definition. Its registration in invoke is the last factory before the
     * run of singles, apart from the search mapper.
     */
    class Impl24MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.EpisodeToProgramDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.EpisodeToProgramDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.EpisodeToProgramDomainMapper()
    }

    /**
     * SearchDomainMapper needs one dependency and is the final factory registered before the
     * singles begin.
     */
    class Impl25MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.search.SearchDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.search.SearchDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.search.SearchDomainMapper(p1.get())
    }

    /**
     * HomeIndexDomainMapper is registered as a single, so these five get() calls run once, on the
     * first lookup. The objects they return stay inside that shared instance for as long as it
     * lives, even if their own definitions are factories.
     */
    class Impl26MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.home.HomeIndexDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.home.HomeIndexDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.home.HomeIndexDomainMapper(p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }

    /**
     * Single with one dependency, which is resolved once and then kept by the shared
     * MovieIndexDomainMapper.
     */
    class Impl27MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.movie.MovieIndexDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.movie.MovieIndexDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.movie.MovieIndexDomainMapper(p1.get())
    }

    /**
     * Single with one dependency. Callers of ShowIndexDomainMapper all receive the same object, so
     * any state it holds is visible to every one of them.
     */
    class Impl28MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.show.ShowIndexDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.show.ShowIndexDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.show.ShowIndexDomainMapper(p1.get())
    }

    /**
     * Single with one dependency, resolved when MVPDProviderItemDomainMapper is first requested.
     */
    class Impl29MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.mvpd.MVPDProviderItemDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.mvpd.MVPDProviderItemDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.mvpd.MVPDProviderItemDomainMapper(p1.get())
    }

    /**
     * Single whose one dependency is resolved on first use. Every caller then shares the same
     * DownloadVideoDetailsToDomainModel and the same captured dependency.
     */
    class DefMapperModuleInit30 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.download.DownloadVideoDetailsToDomainModel> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.download.DownloadVideoDetailsToDomainModel =
                com.prinoza.android.tveapps.core.domain.mapper.download.DownloadVideoDetailsToDomainModel(p1.get())
    }

    /**
     * Single with one dependency. Like the preceding download definition, its registration is
     * followed by onOptions.
     */
    class DefMapperModuleInit31 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.download.VideoDetailsToJsonModelMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.download.VideoDetailsToJsonModelMapper =
                com.prinoza.android.tveapps.core.domain.mapper.download.VideoDetailsToJsonModelMapper(p1.get())
    }

    /**
     * Three dependencies, resolved once because SeriesPlayNextEpisodeDomainMapper is a single.
     * Later changes to how those types are defined take effect here only for a newly created
     * instance.
     */
    class DefMapperModuleInit32 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.show.SeriesPlayNextEpisodeDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.show.SeriesPlayNextEpisodeDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.show.SeriesPlayNextEpisodeDomainMapper(p1.get(), p1.get(), p1.get())
    }

    /**
     * Argument-free single. MoviePreviewDomainMapper is created on first lookup and then reused.
     */
    class Impl33MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.MoviePreviewDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.MoviePreviewDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.MoviePreviewDomainMapper()
    }

    /**
     * Argument-free single, created on first lookup and reused by every later caller.
     */
    class Impl34MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.common.SpecialPreviewDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.common.SpecialPreviewDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.common.SpecialPreviewDomainMapper()
    }

    /**
     * Single with one dependency. Its registration is followed by onOptions.
     */
    class DefMapperModuleInit35 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.newsletter.NewsletterMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.newsletter.NewsletterMapper =
                com.prinoza.android.tveapps.core.domain.mapper.newsletter.NewsletterMapper(p1.get())
    }

    /**
     * Argument-free single for HubScreenDomainMapper.
     */
    class Impl36MapperModuleInit : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.hub.HubScreenDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.hub.HubScreenDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.hub.HubScreenDomainMapper()
    }

    /**
     * Argument-free definition registered as a single with onOptions.
     */
    class DefMapperModuleInit37 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.hub.FeaturedHubDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.hub.FeaturedHubDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.hub.FeaturedHubDomainMapper()
    }

    /**
     * Argument-free definition. Unlike the hub definitions just before it, it is registered as a
     * factory.
     */
    class DefMapperModuleInit38 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.prinoza.android.tveapps.core.domain.mapper.hub.EventBannerDomainMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.prinoza.android.tveapps.core.domain.mapper.hub.EventBannerDomainMapper =
                com.prinoza.android.tveapps.core.domain.mapper.hub.EventBannerDomainMapper()
    }

    /**
     * Receives the module being assembled and only records definitions in it. Because Koin
     * resolves dependencies at lookup time, the order of these calls does not have to follow the
     * dependency graph, and a mapper may be registered before the types its constructor needs.
     */
    override fun invoke(module: org.koin.core.module.Module) {
        // Each definition object is created once here and kept by the module. The same Function2
        // instance is then invoked on every lookup, so these classes must not hold per-call state.
        val upNextRecommendationsDomainMapper12625036 = Impl1MapperModuleInit()
        // factory: every lookup of UpNextRecommendationsDomainMapper runs its definition again and
        // returns a fresh object.
        module.factory(definition = upNextRecommendationsDomainMapper12625036)
        val programDomainMapper5640488 = Impl2MapperModuleInit()
        module.factory(definition = programDomainMapper5640488)
        val videoDomainMapper15137513 = Impl3MapperModuleInit()
        module.factory(definition = videoDomainMapper15137513)
        val featuredItemDomainMapper31452968 = Impl4MapperModuleInit()
        module.factory(definition = featuredItemDomainMapper31452968)
        val listScreenItemDomainMapper21034392 = Impl5MapperModuleInit()
        module.factory(definition = listScreenItemDomainMapper21034392)
        val playlistItemDomainMapper67008607 = Impl6MapperModuleInit()
        module.factory(definition = playlistItemDomainMapper67008607)
        val playlistDataDomainMapper111133991 = Impl7MapperModuleInit()
        module.factory(definition = playlistDataDomainMapper111133991)
        val recommendationDomainMapper7590292 = Impl8MapperModuleInit()
        module.factory(definition = recommendationDomainMapper7590292)
        val continueWatchingScreenItemDomainMapper105657556 = Impl9MapperModuleInit()
        module.factory(definition = continueWatchingScreenItemDomainMapper105657556)
        val videoDetailsDomainMapper107299054 = Impl10MapperModuleInit()
        module.factory(definition = videoDetailsDomainMapper107299054)
        val movieToProgramDomainMapper14850992 = Impl11MapperModuleInit()
        module.factory(definition = movieToProgramDomainMapper14850992)
        val streamingRibbonDomainMapper126093724 = DefMapperModuleInit12()
        // onOptions applies its options block only when one is given, so passing null leaves this
        // registration equivalent to the bare factory call. The same call follows 11 registrations
        // in total.
        module.factory(definition = streamingRibbonDomainMapper126093724).onOptions(options = null)
        val specialToProgramDomainMapper45636311 = Impl13MapperModuleInit()
        module.factory(definition = specialToProgramDomainMapper45636311)
        val seriesDomainMapper40768127 = Impl14MapperModuleInit()
        module.factory(definition = seriesDomainMapper40768127)
        val seasonDomainMapper106998924 = Impl15MapperModuleInit()
        module.factory(definition = seasonDomainMapper106998924)
        val previewEpisodeDomainMapper97787491 = DefMapperModuleInit16()
        // Registered like the definitions above it. The trailing onOptions with null adds no
        // settings to this factory.
        module.factory(definition = previewEpisodeDomainMapper97787491).onOptions(options = null)
        val seasonPreviewEpisodeDomainMapper132030998 = DefMapperModuleInit17()
        module.factory(definition = seasonPreviewEpisodeDomainMapper132030998).onOptions(options = null)
        val seriesPreviewEpisodeDomainMapper93133590 = DefMapperModuleInit18()
        module.factory(definition = seriesPreviewEpisodeDomainMapper93133590).onOptions(options = null)
        val episodeDomainMapper863733 = Impl19MapperModuleInit()
        module.factory(definition = episodeDomainMapper863733)
        val mrssMapper282622 = Impl20MapperModuleInit()
        module.factory(definition = mrssMapper282622)
        val liveTvDomainMapper132012621 = DefMapperModuleInit21()
        // LiveTvDomainMapper stays a plain factory; the null options block changes nothing about
        // its definition.
        module.factory(definition = liveTvDomainMapper132012621).onOptions(options = null)
        val documentaryIndexDomainMapper53003585 = Impl22MapperModuleInit()
        module.factory(definition = documentaryIndexDomainMapper53003585)
        val topicDomainMapper45266062 = Impl23MapperModuleInit()
        module.factory(definition = topicDomainMapper45266062)
        val episodeToProgram64586850 = Impl24MapperModuleInit()
        module.factory(definition = episodeToProgram64586850)
        val search = Impl25MapperModuleInit()
        // Last factory before the singles. Every SearchDomainMapper lookup also resolves its
        // dependency again.
        module.factory(definition = search)
        val homeIndexDomainMapper50698472 = Impl26MapperModuleInit()
        // From here on, definitions are singles until the last registration. Koin builds each one
        // lazily on its first lookup and then hands the same instance to every caller until the
        // module is unloaded or Koin is stopped.
        module.single(definition = homeIndexDomainMapper50698472)
        val movieIndexDomainMapper15371411 = Impl27MapperModuleInit()
        module.single(definition = movieIndexDomainMapper15371411)
        val showIndexDomainMapper122672891 = Impl28MapperModuleInit()
        module.single(definition = showIndexDomainMapper122672891)
        val mVPDProviderItemDomainMapper70630097 = Impl29MapperModuleInit()
        module.single(definition = mVPDProviderItemDomainMapper70630097)
        val downloadVideoDetailsToDomainModel12167779 = DefMapperModuleInit30()
        // Single plus a null onOptions. The definition keeps Koin's default settings, so it is
        // still created lazily on first lookup.
        module.single(definition = downloadVideoDetailsToDomainModel12167779).onOptions(options = null)
        val videoDetailsToJsonModelMapper112200284 = DefMapperModuleInit31()
        module.single(definition = videoDetailsToJsonModelMapper112200284).onOptions(options = null)
        val seriesPlayNextEpisodeDomainMapper42869939 = DefMapperModuleInit32()
        // Single with null options. Its three dependencies are fixed at first creation for every
        // caller that shares it.
        module.single(definition = seriesPlayNextEpisodeDomainMapper42869939).onOptions(options = null)
        val moviePreviewDomainMapper25659967 = Impl33MapperModuleInit()
        module.single(definition = moviePreviewDomainMapper25659967)
        val specialPreviewDomainMapper57139050 = Impl34MapperModuleInit()
        module.single(definition = specialPreviewDomainMapper57139050)
        val newsletterMapper699999 = DefMapperModuleInit35()
        // Single with null options for NewsletterMapper, created on its first lookup.
        module.single(definition = newsletterMapper699999).onOptions(options = null)
        val hubScreenDomainMapper48741757 = Impl36MapperModuleInit()
        module.single(definition = hubScreenDomainMapper48741757)
        val featuredHubDomainMapper117084424 = DefMapperModuleInit37()
        // FeaturedHubDomainMapper is a single with null options. Its definition takes no
        // arguments, so first creation depends on nothing else in the graph.
        module.single(definition = featuredHubDomainMapper117084424).onOptions(options = null)
        val eventBannerDomainMapper = DefMapperModuleInit38()
        // EventBannerDomainMapper is registered as a factory after the run of singles, so, unlike
        // the hub mappers before it, each lookup yields a new instance. This is the 26th factory.
        module.factory(definition = eventBannerDomainMapper).onOptions(options = null)
    }
}
