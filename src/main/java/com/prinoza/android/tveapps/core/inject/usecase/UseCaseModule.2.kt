/*
 * Registers the app's domain use cases with Koin so that other components can receive them by
 * constructor injection. Every binding is a factory, so each resolution builds a new instance, and
 * Koin resolves that instance's constructor arguments from the loaded modules at that moment. Most
 * bindings use constructor references. The two user-observing interfaces are built by hand because
 * their implementation class depends on the build flavor that BuildProvider reports. The
 * repositories and BuildProvider must come from other loaded modules, or the first get() for a
 * missing type throws at resolution time.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentSvodUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentTveProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentTveUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.FetchConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.AvodEntitlementsUpdater
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.TveEntitlementsUpdater
import com.prinoza.android.tveapps.core.domain.usecase.mvpd.GetMvpdListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.navigation.TabGroupsDeepLinkItemFinder
import com.prinoza.android.tveapps.core.domain.usecase.player.GetPlayableItemUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetPlaybackPositionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdatePlaybackPositionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SignatureKeyProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SigningConfigProvider
import com.prinoza.android.tveapps.core.domain.usecase.search.ClearListSearchSearchQuerryUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.GetAutocompletionListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.GetListSearchQuerryUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.GetSearchResultsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SaveSearchQuerryUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetAllShowsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.watchhistory.DeleteWatchHistoryUseCase
import com.prinoza.android.tveapps.core.domain.usecase.watchhistory.GetWatchHistoryUseCase
import com.prinoza.android.tveapps.core.domain.usecase.watchhistory.UpdateWatchHistoryUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module for use case injection.
 */
val UseCaseModule = module {
    // Config
    factoryOf(::GetConfigUseCase)
    // factoryOf passes each constructor parameter through get(), so every parameter type of these
    // classes needs its own definition in some loaded module.
    factoryOf(::FetchConfigUseCase)

    // Shows Index
    factoryOf(::GetAllShowsUseCase)

    // Search
    factoryOf(::GetAutocompletionListUseCase)
    factoryOf(::GetSearchResultsUseCase)
    factoryOf(::SaveSearchQuerryUseCase)
    factoryOf(::ClearListSearchSearchQuerryUseCase)
    factoryOf(::GetListSearchQuerryUseCase)

    // Player UseCases
    factoryOf(::SignatureKeyProvider)
    factoryOf(::SigningConfigProvider)
    factoryOf(::GetPlayableItemUseCase)
    factoryOf(::GetPlaybackPositionUseCase)
    factoryOf(::UpdatePlaybackPositionUseCase)

    // Watch history
    factoryOf(::GetWatchHistoryUseCase)
    factoryOf(::UpdateWatchHistoryUseCase)
    factoryOf(::DeleteWatchHistoryUseCase)

    // Auth UseCases
    factoryOf(::LoginUseCase)
    factoryOf(::LogoutUseCase)
    factoryOf(::CheckUserAuthStateUseCase)

    // Mvpd UseCases
    factoryOf(::GetMvpdListUseCase)

    // Navigation UseCases
    factoryOf(::TabGroupsDeepLinkItemFinder)

    // Entitlements UseCases
    factoryOf(::EntitlementsStateHolder)

    // Since EntitlementsStateHolder above is a factory, each class that injects it receives its
    // own instance from this module.
    factoryOf(::AvodEntitlementsUpdater)
    factoryOf(::TveEntitlementsUpdater)

    // Automatically picks the correct ObserveCurrentUserUseCase based on build flavor.
    factory<ObserveCurrentUserUseCase> {
        // The flavor check runs inside the factory lambda, so it is evaluated on every resolution,
        // and whatever isSVODBuild() returns at that call decides which class is built.
        if (get<BuildProvider>().isSVODBuild()) {
            // Named arguments with get() let Koin infer each dependency from the parameter's
            // declared type. The SVOD variant takes the entitlements holder where the TVE variant
            // takes the MVPD repository.
            ObserveCurrentSvodUserUseCase(
                authRepository = get(),
                entitlementsStateHolder = get(),
            )
        } else {
            // TVE builds observe the current user through the auth and MVPD repositories instead.
            ObserveCurrentTveUserUseCase(
                authRepository = get(),
                mvpdRepository = get(),
            )
        }
    }

    // Profile Provider UseCases.
    factory<ObserveCurrentProfileUserUseCase> {
        // ObserveCurrentSvodUserUseCase satisfies both this interface and
        // ObserveCurrentUserUseCase. Because both bindings are factories, they hand out separate
        // instances rather than one shared object.
        if (get<BuildProvider>().isSVODBuild()) {
            ObserveCurrentSvodUserUseCase(
                authRepository = get(),
                entitlementsStateHolder = get(),
            )
        } else {
            // The non-SVOD profile variant needs only the SSO repository, unlike the TVE user
            // variant above.
            ObserveCurrentTveProfileUserUseCase(
                ssoRepository = get(),
            )
        }
    }
}
