/*
 * Registers the app's repository classes in a Koin module so that other code can receive them by
 * type. RepositoryModuleDefinition is called with a Module, builds a receiver lambda of
 * definitions and applies that lambda to the module. Each get() is resolved from the whole Koin
 * graph when an instance is first requested, so the order of entries here does not set the order
 * in which objects are created. Each single gives one shared instance per Koin container, while
 * each factory builds a new instance on every request. Every constructor dependency must be
 * declared in some loaded module, or resolution fails at runtime.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeManager
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.LastProviderUsedRepository
import com.prinoza.android.tveapps.core.data.repository.auth.regcode.RegCodeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.cedexis.CdnDecisionRepository
import com.prinoza.android.tveapps.core.data.repository.concurrency.ConcurrencyMonitoringRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.data.repository.home.HomeScreenRepository
import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.data.repository.program.ProgramRepository
import com.prinoza.android.tveapps.core.data.repository.push.PushSettingRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.data.repository.update.UpdateRepository
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.data.repository.voicecommand.VoiceCommandRepository
import com.prinoza.android.tveapps.core.domain.usecase.search.ListSearchQuerrySharedPrefRepository

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.bind

/**
 * Implementing Function1 lets callers use the object like a function,
 * RepositoryModuleDefinition(module), to fill an existing module instead of creating a new one.
 */
internal object RepositoryModuleDefinition : Function1<Module, Unit> {
  override fun invoke(_module: Module) {
    // Holding the definitions in a Module receiver lambda lets them use the DSL as if they were
    // written inside module { }.
    val moduleDefinition: Module.() -> Unit = {
        single<IndexCache> {
            // IndexCache is a single, so any state it keeps is shared by every class that injects
            // it.
            IndexCache(get())
        }
        single {
            // bind ConfigRepository::class makes this one singleton resolvable both as
            // ConfigRepositoryImpl and as ConfigRepository, and each get() is matched to a
            // constructor parameter by its type.
            ConfigRepositoryImpl(get(), get(), get(), get()) }.onOptions() bind ConfigRepository::class
        factory {
            // Each injection builds a new HomeScreenRepository with eight resolved dependencies,
            // though any of those that are singles are still shared instances.
            HomeScreenRepository(get(), get(), get(), get(), get(), get(), get(), get())
        }
        factory {
            MovieRepository(get())
        }
        factory {
            ListSearchQuerrySharedPrefRepository()
        }
        factory {
            ShowRepository(get(), get())
        }
        factory {
            CdnDecisionRepository(get(), get())
        }
        factory {
            DevOptionsRepository()
        }
        factory {
            VideoRepository(get(), get())
        }.onOptions()
        single {
            NewsletterRepository(get(), get())
        }.onOptions()
        single {
            MVPDRepository(get(), get(), get(), get())
        }
        single {
            RegCodeAuthRepository(get(), get(), get())
        }
        single {
            // Because AdobeManager is a single, its ten dependencies are resolved once, on first
            // request, and that instance is reused until the container is closed.
            AdobeManager(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }.onOptions()
        single {
            AuthRepository(get(), get(), get(), get(), get())
        }
        single {
            LastProviderUsedRepository()
        }.onOptions()
        single {
            // SSORepository is a single too, so a dependency that is a factory is created once for
            // it and kept for its whole lifetime.
            SSORepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        factory {
            ProgramDetailRepository(get(), get(), get(), get())
        }
        factory {
            PlayListRepository(get(), get(), get())
        }
        factory {
            ConcurrencyMonitoringRepository(get())
        }.onOptions()
        factory {
            DocumentaryRepository(get())
        }
        single {
            EntitlementsRepository(get(), get(), get())
        }.onOptions()
        factory {
            VoiceControlRepository(get())
        }
        single {
            VoiceCommandRepository()
        }
        factory {
            ProgramRepository(get())
        }
        single {
            AppStateRepository(get(), get(), get())
        }
        single {
            DownloadsRepository(get(), get(), get())
        }
        single {
            // BillingWrapper is a single, so every consumer talks to the same billing instance
            // instead of each holding its own.
            BillingWrapper(get(), get())
        }
        factory {
            SubscribeRepository(get(), get())
        }
        single {
            SettingsRepository(get())
        }
        single {
            PushSettingRepository(get(), get(), get(), get(), get())
        }
        single {
            UpdateRepository(get())
        }
        single {
            PolicyRepository(get(), get(), get(), get(), get(), get())
        }
        factory {
            // TroubleshootingRepository is a factory, so no state carries over between the screens
            // or classes that inject it.
            TroubleshootingRepository(get())
        }
    }
    // Calling the lambda with _module as its receiver adds every definition above to the caller's
    // module, and nothing is registered until invoke runs.
    _module.moduleDefinition()
  }
}
