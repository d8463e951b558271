/*
 * Registers the domain use cases with Koin so that view models and other components can receive
 * them by constructor injection. Nearly every entry is a factory, so each resolution builds a new
 * object, and that object's own constructor parameters are in turn resolved from the container.
 * The two explicit lambdas choose their implementation at resolution time from
 * BuildProvider.isSVODBuild(). EntitlementsStateHolder and EntitlementsUpdater are the only
 * singletons declared here, so state that use cases share must live in them or in dependencies
 * registered in other modules. Definitions are resolved lazily, so the order of entries inside
 * this block does not matter.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.billing.ObservePurchasesUpdatedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.GetAppUpdateStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IncrementVideoSessionCountUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IsSignInPromptDisplayedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.SetIsProfileSignInPromptDisplayedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldSendThreeVideoViewUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldShowProfileSignInPromptUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndRegisterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndSendForgotPasswordUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProviderAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserCredentialsChangedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetAdobeUserMetadataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetLastProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetRegCodeUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.GooglePlayServicesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginAndCheckSubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentSvodUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentTveProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentTveUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveMVPDNavigateToUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ProfileLogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.SetLastProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.SynchronizeProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.FetchConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigFlowUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetEpisodeDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieIdBySlugUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialIdBySlugUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.FilterTopicsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetAllDocumentariesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetTopicDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.core.domain.usecase.home.GetHomeScreenDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.hub.GetHubScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetMoviePromoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.mvpd.GetMvpdListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterAvailableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterNotificationActiveUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.UpdateFeedsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.isNewsletterSubscribedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildCastMediaInfoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.ConcurrencyMonitor
import com.prinoza.android.tveapps.core.domain.usecase.player.GetAdsBidsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetLiveTvDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetUpNextRecommendationUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetUpNextVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAdsEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAudioDescriptionEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.SetIsAudioDescriptionEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.SetIsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateLocalVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateRemoteVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SignatureKeyProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SigningConfigProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.VideoSignatureGenerator
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetPlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetSeriesMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaApplicableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaConsentFlowUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.BuySubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.EndBillingConnectionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.IsTrialStartedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.ObserveBuySubscriptionResultUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SetTrialStartedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.StartBillingConnectionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SyncSubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SaveSearchQuerryUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SearchUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetCopyrightTextUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetSettingsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.GetIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.ObserveIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.SetIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetAllShowsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetEpisodeUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesIDBySlugUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesSeasonUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.DisableTroubleshootingLoggingUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.GetProgramByUriUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.SendCapabilitiesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.IsPlaylistIsMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.voicecommand.ObserveVoiceCommandsUseCase

import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * UseCase DI Module
 *
 * Contains all use case/business logic registrations.
 */
internal val UseCaseModule = module {

    // ========== Config UseCases ==========
    factoryOf(::FetchConfigUseCase)
    // factoryOf(::X) stands for factory { X(get(), get(), ...) }, with one get() per constructor
    // parameter matched by type. A new constructor parameter therefore needs a matching definition
    // somewhere in the container. Without one, the build still compiles, and the failure appears
    // only when X is first resolved at runtime.
    factoryOf(::GetConfigUseCase)

    // ========== Home UseCases ==========
    factoryOf(::GetHomeScreenDataUseCase)

    // ========== Movie UseCases ==========
    // Abstract, with one implementation per build flavour.
    factory(definition = GetAllMoviesUseCaseFactory)
    // Unlike the entry above, this concrete class is fixed and is not chosen per flavour.
    factoryOf(::GetMoviePromoUseCase)

    // ========== Promo / Playlist UseCases ==========
    factoryOf(::GetPromoUseCase)
    factoryOf(::GetPlaylistUseCase)

    // ========== Billing UseCases ==========
    factoryOf(::ObservePurchasesUpdatedUseCase)

    // ========== Search UseCases ==========
    factoryOf(::SearchUseCase)
    // GetAllShowsUseCase sits under the Search heading, but the grouping comments only help
    // reading and have no effect on how Koin resolves anything.
    factoryOf(::GetAllShowsUseCase)
    factoryOf(::SaveSearchQuerryUseCase)

    // ========== MVPD UseCases ==========
    factoryOf(::GetMvpdListUseCase)

    // ========== Auth UseCases ==========
    factoryOf(::CheckUserAuthStateUseCase)
    // The observe use cases are factories too, so each collector gets its own object. A stream
    // that several screens must see as one has to come from a dependency registered with singleOf.
    // Automatically picks the correct ObserveCurrentUserUseCase based on build flavor.
    factory<ObserveCurrentUserUseCase> {
        // The flavour check runs on every resolution of this use case, not once at startup, so
        // BuildProvider must itself be resolvable from the container. For example, in an SVOD
        // build the TVE branch is never built, so its mvpdRepository dependency is never
        // requested.
        if (get<BuildProvider>().isSVODBuild()) {
            // The named arguments must match the constructor's parameter names. The returned
            // object must be a subtype of ObserveCurrentUserUseCase for this lambda to compile,
            // because the lambda's result is bound to that type.
            ObserveCurrentSvodUserUseCase(
                authRepository = get(),
                entitlementsStateHolder = get(),
            )
        } else {
            // In non-SVOD builds the user stream is built from the auth and MVPD repositories.
            // Each get() here resolves by the declared type of the parameter it fills.
            ObserveCurrentTveUserUseCase(
                authRepository = get(),
                mvpdRepository = get(),
            )
        }
    }
    // Profile Provider UseCases.
    factory<ObserveCurrentProfileUserUseCase> {
        // This is the same flavour switch as above, bound to a different type. In an SVOD build
        // both ObserveCurrentUserUseCase and ObserveCurrentProfileUserUseCase resolve to
        // ObserveCurrentSvodUserUseCase, but as two separate objects, so anything they must agree
        // on has to come through their common dependencies.
        if (get<BuildProvider>().isSVODBuild()) {
            // This branch compiles only because ObserveCurrentSvodUserUseCase is also a subtype of
            // ObserveCurrentProfileUserUseCase. If that relationship is removed, the line stops
            // compiling.
            ObserveCurrentSvodUserUseCase(
                authRepository = get(),
                entitlementsStateHolder = get(),
            )
        } else {
            // For TVE builds the profile user is built from the SSO repository alone, without the
            // auth or MVPD repositories that the branch above uses.
            ObserveCurrentTveProfileUserUseCase(
                ssoRepository = get(),
            )
        }
    }
    // Registering a type a second time in this module, for example another factoryOf for a class
    // already listed, either makes one definition replace the other or fails at startup, depending
    // on Koin's override setting.
    factoryOf(::LoginUseCase)
    factoryOf(::LogoutUseCase)
    factoryOf(::ProfileLogoutUseCase)

    // ========== Ads UseCases ==========
    factoryOf(::GetAdsBidsUseCase)
    factoryOf(::BuildFinalPlayerUrlUseCase)

    // ========== Signing UseCases ==========
    factoryOf(::SignatureKeyProvider)
    factoryOf(::SigningConfigProvider)
    factoryOf(::VideoSignatureGenerator)

    // ========== Player UseCases ==========
    factoryOf(::GetVodVideoDetailsUseCase)
    factoryOf(::UpdateRemoteVideoProgressUseCase)
    factoryOf(::UpdateLocalVideoProgressUseCase)
    // If UpdateVideoProgressUseCase takes the remote and local progress use cases as constructor
    // parameters, each of its instances gets new copies of both, because all three are factories.
    factoryOf(::UpdateVideoProgressUseCase)

    // ========== Detail UseCases ==========
    factoryOf(::GetMovieDetailUseCase)
    factoryOf(::GetSpecialDetailUseCase)
    // factory(definition = ...) takes a ready-made definition lambda instead of a constructor
    // reference. The bound type is the return type that lambda declares, so changing the lambda's
    // declared type changes what callers must request.
    factory(definition = GetDetailListDataUseCaseFactory)

    // ========== Video UseCases ==========
    factoryOf(::AddToMyListUseCase)
    factoryOf(::RemoveFromMyListUseCase)
    factoryOf(::ExistInMyListUseCase)

    // ========== Show UseCases ==========
    factoryOf(::GetSeriesUseCase)
    factoryOf(::GetSeriesSeasonUseCase)

    // ========== Settings UseCases ==========
    factoryOf(::GetCopyrightTextUseCase)
    factoryOf(::GetSettingsUseCase)

    // ========== Playback UseCases ==========
    factory(definition = GetYouMayLikePlaylistUseCaseFactory)
    factoryOf(::IsUserSignInIntoProfileUseCase)
    factoryOf(::GetUpNextVideoUseCase)
    factoryOf(::GetUpNextRecommendationUseCase)
    factoryOf(::GetLiveTvDetailsUseCase)
    factoryOf(::IsUserSignInWithProviderUseCase)
    // factory gives every injection site its own ConcurrencyMonitor, so two consumers do not
    // share whatever state one instance keeps.
    factory(definition = ConcurrencyMonitorFactory)
    factoryOf(::GetEpisodeUseCase)

    // ========== Documentary UseCases ==========
    factoryOf(::FilterByGenresUseCase)
    factoryOf(::GetAllDocumentariesUseCase)
    factoryOf(::GetTopicDetailsUseCase)
    factoryOf(::FilterTopicsUseCase)

    // ========== Ads / Captions UseCases ==========
    factoryOf(::IsAdsEnabledUseCase)
    factoryOf(::IsCcEnabledUseCase)
    // Reading and writing the caption setting are separate factory objects. A value written
    // through SetIsCcEnabledUseCase is seen by IsCcEnabledUseCase only if both are constructed
    // with the same underlying storage.
    factoryOf(::SetIsCcEnabledUseCase)

    // ========== Detail UseCases (Additional) ==========
    factoryOf(::GetEpisodeDetailUseCase)

    // ========== Voice Control UseCases ==========
    factoryOf(::ObserveIsVoiceControlEnabledUseCase)
    factoryOf(::SetIsVoiceControlEnabledUseCase)
    // The same holds for voice control: the observing, setting and reading use cases agree only
    // through whatever store each receives from the container.
    factoryOf(::GetIsVoiceControlEnabledUseCase)

    // ========== Entitlements UseCases ==========
    // EntitlementsStateHolder and EntitlementsUpdater are registered as singletons.
    singleOf(::EntitlementsStateHolder)
    // As a singleton, EntitlementsUpdater keeps the objects it was constructed with. Any
    // factory-scoped dependency it takes is fixed at its first creation and is never rebuilt
    // afterwards.
    singleOf(::EntitlementsUpdater)
    // Each RefreshEntitlementsUseCase is a new object. Any singleton it depends on, such as the
    // two above if it requests them, is the same instance on every resolution.
    factoryOf(::RefreshEntitlementsUseCase)

    // ========== Voice Commands ==========
    factoryOf(::ObserveVoiceCommandsUseCase)

    // ========== Analytics UseCases ==========
    factoryOf(::GetAdobeUserMetadataUseCase)

    // ========== Universal Search UseCases ==========
    factoryOf(::GetProgramByUriUseCase)

    // ========== Session/Video View UseCases ==========
    factoryOf(::ShouldSendThreeVideoViewUseCase)
    // These two are independent factories, and Koin keeps no reference to factory instances. A
    // session count incremented by one is therefore visible to the other only through a dependency
    // they both receive.
    factoryOf(::IncrementVideoSessionCountUseCase)

    // ========== Profile Prompt UseCases ==========
    factoryOf(::ShouldShowProfileSignInPromptUseCase)
    factoryOf(::SetIsProfileSignInPromptDisplayedUseCase)
    factoryOf(::IsSignInPromptDisplayedUseCase)

    // ========== Download UseCases ==========
    factoryOf(::DownloadVideoUseCase)

    // ========== Profile / Subscription UseCases ==========
    factoryOf(::IsPlaylistIsMyListUseCase)
    factoryOf(::LoginAndCheckSubscriptionUseCase)
    factoryOf(::CheckProfileExistenceAndRegisterUseCase)
    factoryOf(::CheckProfileExistenceAndSendForgotPasswordUseCase)
    factoryOf(::SyncSubscriptionUseCase)
    factoryOf(::ObserveBuySubscriptionResultUseCase)
    factoryOf(::BuySubscriptionUseCase)
    factoryOf(::StartBillingConnectionUseCase)
    // Starting and ending the billing connection are separate factory objects.
    // EndBillingConnectionUseCase can close what StartBillingConnectionUseCase opened only if both
    // reach the same connection through a shared dependency.
    factoryOf(::EndBillingConnectionUseCase)

    // ========== Series My List UseCases ==========
    factoryOf(::GetSeriesMyListUseCase)

    // ========== Trial Tracking UseCases ==========
    factoryOf(::IsTrialStartedUseCase)
    // The trial flag is set and read by separate objects, so persisting it is up to the storage
    // both are constructed with.
    factoryOf(::SetTrialStartedUseCase)

    // ========== Continue Watching / Progress UseCases ==========
    factoryOf(::GetSeriesContinueWatchVideoUseCase)
    factoryOf(::SynchronizeProgressUseCase)

    // Cast UseCases
    factoryOf(::BuildCastMediaInfoUseCase)

    // ========== Google Play Services UseCases ==========
    factoryOf(::GooglePlayServicesUseCase)

    // ========== User Credentials UseCases ==========
    factoryOf(::CheckUserCredentialsChangedUseCase)

    // ========== Privacy UseCases ==========
    factoryOf(::IsCcpaApplicableUseCase)

    // ========== In-App Update UseCases ==========
    factoryOf(::GetAppUpdateStateUseCase)

    // ========== Universal Search Capabilities UseCases ==========
    factoryOf(::SendCapabilitiesUseCase)
    factoryOf(::RequestCapabilitiesUseCase)

    // ========== Slug-based Navigation UseCases ==========
    factoryOf(::GetSeriesIDBySlugUseCase)
    factoryOf(::GetMovieIdBySlugUseCase)
    // The three slug lookups are registered separately, one per content type, and none receives
    // another unless its constructor asks for it.
    factoryOf(::GetSpecialIdBySlugUseCase)

    // ========== Analytics/Adobe identity UseCases ==========
    factory(definition = ObserveAnalyticsUserFactory)

    // ========== CDN Decision / MVPD Navigate-To ==========
    factoryOf(::GetCDNDecisionUseCase)
    // Both are plain factories, so each screen that injects them gets a new object, and any stream
    // one of them exposes is not shared by this registration.
    factoryOf(::ObserveMVPDNavigateToUrlUseCase)

    // ========== Newsletter UseCases ==========
    factoryOf(::IsNewsletterAvailableUseCase)
    factoryOf(::IsNewsletterNotificationActiveUseCase)
    factoryOf(::SubscribeToNewsletterUseCase)
    factoryOf(::UpdateFeedsUseCase)
    factoryOf(::isNewsletterSubscribedUseCase)

    // ========== Troubleshooting UseCases ==========
    factoryOf(::SaveTroubleshootingSessionUseCase)
    factoryOf(::GetTroubleshootingSessionUseCase)
    // Saving, reading and disabling the troubleshooting session are independent objects that
    // coordinate only through their injected dependencies.
    factoryOf(::DisableTroubleshootingLoggingUseCase)

    // ========== Profile/Provider Auth UseCases ==========
    factoryOf(::CheckProfileAuthStateUseCase)
    factoryOf(::CheckProviderAuthStateUseCase)
    factoryOf(::GetRegCodeUseCase)

    // ========== Audio Description UseCases ==========
    factoryOf(::IsAudioDescriptionEnabledUseCase)
    // This follows the caption pair above: the enabled flag for audio description is shared only
    // through the storage both use cases receive.
    factoryOf(::SetIsAudioDescriptionEnabledUseCase)

    // ========== CCPA Consent UseCases ==========
    factoryOf(::IsCcpaConsentFlowUseCase)

    // ========== My List UseCases ==========
    factoryOf(::GetMyListUseCase)

    // ========== Config Reactive Flow ==========
    factoryOf(::GetConfigFlowUseCase)

    // ========== Hub Screen UseCases ==========
    factoryOf(::GetHubScreenUseCase)

    // ========== Last Provider UseCases ==========
    factoryOf(::GetLastProviderUseCase)
    // Like the other getter and setter pairs in this module, these two share the last provider
    // only through the dependencies they are constructed with.
    factoryOf(::SetLastProviderUseCase)
}

/** The name the application loads. */
@get:JvmName("getAppUseCaseModule")
val useCaseModule: Module = UseCaseModule
