/*
 * Builds the list of deeplink matchers for the current build, picking an SVOD set or a TVE set
 * from the build flags. Every matcher gets the scheme from LinkProvider. Some matchers also need
 * use cases or a repository, which are fetched from Koin with get(), so those definitions must
 * already be registered when getDeeplinkMatchers runs. Each call creates new matcher instances in
 * a new list, in the order they are written.
 */
package com.prinoza.android.tveapps.deeplink

import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetEpisodeUseCase
import com.prinoza.android.tveapps.deeplink.matcher.DeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.MainDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.MovieDetailDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.svod.SvodPlaylistDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.svod.SvodSelectDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.svod.SvodSeriesDetailDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.svod.SvodSpecialDetailDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.svod.SvodTopicDetailDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.svod.SvodVideoDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.TVEBaseDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.detail.TVEDetailDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.detail.TVEDetailExpandDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.hub.TVEHubDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.playlist.TVEPlaylistDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.select.TVESelectDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.select.TVEVideoPlayerDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.tabs.TVETabsDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.provider.DeeplinkMatchersProvider
import com.prinoza.android.tveapps.deeplink.provider.LinkProvider
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Implements KoinComponent so the private builders can pull use cases with get(), leaving only the
 * build and link providers as constructor parameters.
 */
class DeeplinkMatchersProviderImpl(
    private val buildProvider: BuildProvider,
    private val linkProvider: LinkProvider
) : KoinComponent, DeeplinkMatchersProvider {

    override fun getDeeplinkMatchers(): List<DeeplinkMatcher>{
        // isSVODBuild alone decides the branch; the TVE branch never looks at the brand.
        return if (buildProvider.isSVODBuild) {
            getSvodDeeplinkMatchers()
        }else{
            getTveDeeplinkMatchers()
        }
    }

    private fun getSvodDeeplinkMatchers(): List<DeeplinkMatcher> {

        // The list is mutable so the brand checks below can append to it. These four matchers are
        // present for every SVOD brand, so any other brand gets exactly these four.
        val list = mutableListOf<DeeplinkMatcher>(
            MainDeeplinkMatcher(linkProvider.getScheme()),
            SvodVideoDeeplinkMatcher(linkProvider.getScheme(),get<GetVodVideoDetailsUseCase>()),
            SvodPlaylistDeeplinkMatcher(linkProvider.getScheme()),
            SvodSelectDeeplinkMatcher(
                linkProvider.getScheme(),
                get<GetEpisodeUseCase>(),
                get<GetVodVideoDetailsUseCase>(),
                get<GetMovieDetailUseCase>()
            )
        )

        // LMC adds one matcher, giving five in total.
        if (buildProvider.getBrand() == Brand.LMC) {
            list.add(MovieDetailDeeplinkMatcher(linkProvider.getScheme()))
        }

        // HISTORYVAULT adds series, topic and special matchers, giving seven in total. Only the
        // topic matcher needs the documentary repository.
        if (buildProvider.getBrand() == Brand.HISTORYVAULT) {
            list.add(SvodSeriesDetailDeeplinkMatcher(linkProvider.getScheme()))
            list.add(SvodTopicDetailDeeplinkMatcher(linkProvider.getScheme(),get<DocumentaryRepository>()))
            list.add(SvodSpecialDetailDeeplinkMatcher(linkProvider.getScheme()))
        }

        // CRIMECENTRAL gets the series and special matchers but not the topic matcher, giving six
        // in total. These checks are separate ifs, not an else chain, so each brand comparison is
        // evaluated on its own.
        if (buildProvider.getBrand() == Brand.CRIMECENTRAL) {
            list.add(SvodSeriesDetailDeeplinkMatcher(linkProvider.getScheme()))
            list.add(SvodSpecialDetailDeeplinkMatcher(linkProvider.getScheme()))
        }
        return list
    }

    private fun getTveDeeplinkMatchers(): List<DeeplinkMatcher> {
        // The scheme and application id are read once and passed to every TVE matcher, so all
        // seven see the same values.
        val scheme = linkProvider.getScheme()
        val applicationId = buildProvider.getApplicationId()
        // The list holds TVEBaseDeeplinkMatcher but can be returned as List<DeeplinkMatcher>
        // because Kotlin's List is covariant. The hub matcher is the only one built without the
        // application id.
        return mutableListOf<TVEBaseDeeplinkMatcher>(
            TVETabsDeeplinkMatcher(scheme, applicationId),
            TVESelectDeeplinkMatcher(
                scheme,
                applicationId,
                get<GetEpisodeUseCase>(),
                get<IsUserSignInWithProviderUseCase>(),
                get<GetVodVideoDetailsUseCase>()
            ),
            TVEDetailExpandDeeplinkMatcher(scheme,applicationId),
            TVEDetailDeeplinkMatcher(scheme,applicationId),
            TVEVideoPlayerDeeplinkMatcher(
                scheme,
                applicationId,
                get<GetEpisodeUseCase>(),
                get<IsUserSignInWithProviderUseCase>(),
                get<GetVodVideoDetailsUseCase>()
            ),
            TVEPlaylistDeeplinkMatcher(scheme,applicationId),
            TVEHubDeeplinkMatcher(scheme)
        )
    }
}
